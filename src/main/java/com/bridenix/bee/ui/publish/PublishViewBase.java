/*
 * Common base that ties a view holder to the PublishInfoHandler contract.
 */
package com.bridenix.bee.ui.publish;

import android.view.View;

import com.bridenix.bee.ui.ViewHolderBase;

public abstract class PublishViewBase extends ViewHolderBase implements
        PublishInfoHandler {

    public PublishViewBase(View rootView) {
		super(rootView);
	}
	
}
