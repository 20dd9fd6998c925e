/*
 * Loads an element's picture URL into an ImageView. A null element or URL shows the placeholder,
 * and bind always returns true.
 */
package com.bridenix.bee.ui.bind;

import android.widget.ImageView;

import com.bridenix.bee.data.part.ElementData;

public class ImagePartBinder extends ImageDrawableBinder implements PartBinder
{
    public ImagePartBinder(ImageView view)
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
        setText(path);
        return true;
    }
}
