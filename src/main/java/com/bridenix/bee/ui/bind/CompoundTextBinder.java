/*
 * Binds an element's name as the text view's text, and its picture URL to the compound-drawable
 * slot.
 */
package com.bridenix.bee.ui.bind;

import android.widget.TextView;

import com.bridenix.bee.data.part.ElementData;

/**
 * Binds an element's picture to the compound drawable of a text view.
 */
public class CompoundTextBinder extends CompoundDrawableBinder implements PartBinder
{
    public CompoundTextBinder(TextView view)
    {
        super(view);
    }

    @Override
    public boolean bind(ElementData element)
    {
        String path = null;
        if (element != null)
        {
            path = element.getPicUrl();
        }
        getTextView().setText(element != null ? element.getName() : null);
        // This is the inherited drawable setText, which loads the picture from path; a null path
        // shows the placeholder.
        setText(path);
        return true;
    }
}
