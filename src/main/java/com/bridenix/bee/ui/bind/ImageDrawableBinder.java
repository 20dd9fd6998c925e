/*
 * Shows drawables in an ImageView, using whatever drawable the view held at construction as the
 * placeholder.
 */
package com.bridenix.bee.ui.bind;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * DrawableBinder for ImageViews.
 */
public class ImageDrawableBinder extends DrawableBinder
{
    private final Drawable drawable;
    
    public ImageDrawableBinder(ImageView view)
    {
        super(view);
        // The view's initial drawable serves as the placeholder.
        drawable = view != null ? view.getDrawable() : null;
    }

    @Override
    protected void showPlaceholder()
    {
        setDrawable(drawable);
    }

    @Override
    protected void setDrawable(Drawable drawable)
    {
        ImageView view = getImageView();
        if ( view != null )
        {
            // A null drawable clears the image; the placeholder itself may be null when the view
            // started empty.
            view.setImageDrawable(drawable);            
        }
    }
    
    public ImageView getImageView()
    {
        return (ImageView)getView();
    }
}
