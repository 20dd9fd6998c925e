/*
 * Toolbar controller base for publish pages that lets each subclass say, through accepts, whether
 * it can serve a given publish parameter.
 */
package com.bridenix.bee.ui.publish;

import android.view.View;

import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.ui.popup.ToolbarController;

public abstract class PublishButtonsBase extends ToolbarController {

    public PublishButtonsBase(View rootView, String[] actions, int[] ids) {
        super(rootView, actions, ids);
    }

    public abstract boolean accepts(CPublishParam param);
}
