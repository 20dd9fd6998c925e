/*
 * Makes a view clickable for photo elements. Binding stores the element and attaches this as click
 * listener only when a photo path exists, and a click reports that path through onImageLoaded.
 */
package com.bridenix.bee.ui.bind;

import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.PhotoElement;

public class ClickablePartBinder extends BaseBinder
        implements View.OnClickListener
{
    protected ElementData part = null;

    public ClickablePartBinder(View view)
    {
        super(view);
    }

    /**
     * Only a PhotoElement whose hasPhotoPath is true counts; null and any other element return
     * false.
     */
    private boolean canClick(ElementData element)
    {
        if ( null == element )
        {
            return false;
        }
        if ( element instanceof PhotoElement && ((PhotoElement)element).hasPhotoPath() )
        {
            return true;
        }
        return false;
    }

    protected boolean bindPart(ElementData element)
    {
        part = element;
        View view = getView();
        if ( view != null )
        {
            boolean wasClickable = view.isClickable(); // original state
            boolean shouldBeClickable = canClick(element); // calculated new state
            // The listener is attached only if the view is already clickable and the element
            // qualifies; otherwise it is cleared, so clicks do nothing.
            view.setOnClickListener( wasClickable && shouldBeClickable ? this : null );
        }
        return true;
    }

    @Override
    public boolean bind(ElementData element)
    {
        return bindPart(element);
    }

    ///// Click Handling /////

    @Override
    public void onClick(View view)
    {
        if ( part != null && part instanceof PhotoElement )
        {
            String source = ((PhotoElement)part).getPhotoPath();
            onImageLoaded(source, part, view);
            return;
        }
    }

}
