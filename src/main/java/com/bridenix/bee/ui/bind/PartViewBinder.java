/*
 * Binds one element to a container by delegating to up to three child binders chosen from the
 * supplied views: one for the name, one for the picture and one for clicks. Binding runs every
 * child binder that exists, and listener calls reach only the click binder.
 */
package com.bridenix.bee.ui.bind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;

/**
 * Binds elements to a view
 */
public class PartViewBinder extends ViewBinder implements ListenableBinder
{
    private final PartBinder textBinder;
    private final PartBinder imageBinder;
    private final ClickablePartBinder clickBinder;

    /** text and image can be the same view */
    public PartViewBinder(View container, View text, View image, View click)
    {
        super(container);
        PartBinder txtBinder = null;
        PartBinder imgBinder = null;
        ClickablePartBinder clkBinder = null;

        // When text and image are the same view, one binder handles both; when both are null,
        // neither binder is created.
        if ( text == image )
        {   // case: same view used as both text and image
            if ( text != null )
            {
                // CheckBox is tested before TextView because a CheckBox is a TextView; a checkbox
                // shows the name and check state but no picture.
                if ( text instanceof CheckBox )
                {
                    txtBinder = new CheckableBinder((CheckBox)text);
                    imgBinder = null; // single view
                }
                else if ( text instanceof TextView )
                {
                    // The picture goes into the text view's compound drawable.
                    txtBinder = new CompoundTextBinder((TextView)text);
                    imgBinder = null; // single view
                }
                else if ( text instanceof ImageView )
                {   // case: text and image are the same image view
                    // An image view used for both shows only the picture; the name is not bound.
                    imgBinder = new ImagePartBinder((ImageView)text);
                    txtBinder = null; // single view
                }
            }
        }
        else
        {   // case: different views for text and image
            if ( text != null )
            {
                if ( text instanceof CheckBox )
                    txtBinder = new CheckableBinder((CheckBox)text);
                else if ( text instanceof TextView )
                    txtBinder = new TextPartBinder((TextView)text);
            }
            // Views of other types are skipped, leaving that binder null.
            if ( image != null && image instanceof ImageView )
                imgBinder = new ImagePartBinder((ImageView)image);
        }

        if ( click != null )
            clkBinder = new ClickablePartBinder(click);

        textBinder = txtBinder;
        imageBinder = imgBinder;
        clickBinder = clkBinder;
    }

    @Override
    public void setListener(ImageLoadListener listener)
    {
        // Only the click binder gets the listener; the text and image binders have none.
        if ( clickBinder != null )
        {
            clickBinder.setListener(listener);
        }
    }

    @Override
    public void onImageLoaded(String path, ElementData data, View view)
    {
        if ( clickBinder != null )
        {
            clickBinder.onImageLoaded(path, data, view);
        }
    }

    @Override
    public boolean bind(ElementData element)
    {
        boolean isSuccess = false;

        if ( textBinder != null )
        {
            // The non-short-circuit |= runs every binder, and the result is true if any binder
            // succeeded; with no binders it is false.
            isSuccess |= textBinder.bind(element);
        }
        if ( imageBinder != null )
        {
            isSuccess |= imageBinder.bind(element);
        }
        if ( clickBinder != null )
        {
            isSuccess |= clickBinder.bind(element);
        }

        return isSuccess;
    }

}
