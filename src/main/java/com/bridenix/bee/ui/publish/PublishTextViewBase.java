/*
 * Card base whose text setter also hides a text view when its text is null.
 */
package com.bridenix.bee.ui.publish;

import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.ui.bind.ListenableBinder;

public abstract class PublishTextViewBase extends PublishCardBase implements
        ListenableBinder {

    public PublishTextViewBase(View container) {
		super(container);
    }

    @Override
    protected void setText(TextView tv, String text) {
        if(null != tv) {
            // Only null hides the view; an empty string keeps it visible.
            tv.setVisibility((null != text) ? View.VISIBLE : View.GONE);
        }
        super.setText(tv, text);
    }

}
