/*
 * Base for editor and presenter that keeps one optional PublishListener and forwards each field
 * change to it.
 */
package com.bridenix.bee.ui.publish.editor;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.ui.publish.PublishCardBase;

/**
 * 发布信息基类
 * 
 *
 */
public abstract class PublishBase extends PublishCardBase implements PublishListener, PublishEventListener {
    private PublishListener listener;

    public PublishBase(View view) {
        super(view);
        listener = null;
    }

    @Override
    public void onFieldChanged(PublishParam key, CharSequence value, View fromView) {
        // With no listener set the change is dropped; setListener replaces any earlier one.
        if (listener != null)
            listener.onFieldChanged(key, value, fromView);
    }

    public void setListener(PublishListener actionListener) {
        listener = actionListener;
    }

}
