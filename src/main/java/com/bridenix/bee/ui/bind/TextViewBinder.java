/*
 * Sets text on a text view, either directly or from a string resource id resolved through the
 * view's context.
 */
package com.bridenix.bee.ui.bind;

import android.widget.TextView;

public class TextViewBinder extends ViewBinder
{
    public TextViewBinder(TextView view)
    {
        super(view);
    }

    public void setTextResource(int id)
    {
        String text = getContext().getString(id);
        setText2(text);
    }

    public void setText2(CharSequence text)
    {
        getTextView().setText(text);
    }

    protected final TextView getTextView()
    {
        return (TextView) getView();
    }

}
