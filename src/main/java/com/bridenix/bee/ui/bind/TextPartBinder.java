/*
 * Shows an element's name in a text view. A null element or name clears the text, and bind always
 * returns true.
 */
package com.bridenix.bee.ui.bind;

import android.widget.TextView;

import com.bridenix.bee.data.part.ElementData;

public class TextPartBinder extends TextViewBinder implements PartBinder
{
    public TextPartBinder(TextView view)
    {
        super(view);
    }

    @Override
    public boolean bind(ElementData element)
    {
        CharSequence text = element != null ? element.getName() : null;
        setText2(text);
        return true;
    }

}
