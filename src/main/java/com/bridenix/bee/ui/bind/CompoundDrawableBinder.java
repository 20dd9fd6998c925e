/*
 * Shows a drawable in one compound-drawable slot of a text view, the first slot in left, top,
 * right, bottom order that held a drawable at construction. That original drawable is kept as the
 * placeholder, and its bounds size each replacement.
 */
package com.bridenix.bee.ui.bind;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A drawable binder that attempts to bind to a compound drawable in a text view.
 * It restricts to the first set drawable.
 */
public class CompoundDrawableBinder extends DrawableBinder
{
    private final Drawable original;
    private final int index;
    
    public CompoundDrawableBinder(TextView text)
    {
        super(text);
        
        Drawable found = null;
        // Stays -1 when the view has no compound drawable, and setDrawable then changes nothing.
        // Example: with only a right drawable set, index becomes 2.
        int foundId = -1;        
        
        // The first compound drawable serves as the placeholder.
        
        Drawable[] drawables = text != null ? text.getCompoundDrawables() : null;
        drawing:
        if ( drawables != null ) 
        {
            for ( int ii = 0; ii < drawables.length; ++ii )
            {
                Drawable d = drawables[ii];
                if ( d != null )
                {
                    found = d;
                    foundId = ii;
                    // The labelled break leaves at the first non-null slot, so later drawables are
                    // ignored.
                    break drawing;
                }
            }
        }
        
        original = found;
        index = foundId;
    }

    @Override
    protected void showPlaceholder()
    {
        setDrawable(original);
    }

    @Override
    protected void setDrawable(Drawable drawable)
    {
        TextView text = getTextView();
        if ( text != null )
        {
            Drawable[] drawables = text.getCompoundDrawables();
            if ( index >= 0 && index < drawables.length )
            {
                if ( drawable != null )
                {
                    if ( original != null )
                    {
                        // setCompoundDrawables draws with the bounds already set on each drawable,
                        // so a replacement takes the placeholder's bounds to keep its size.
                        drawable.setBounds(original.getBounds());
                    }
                    else
                    {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                }
                drawables[index] = drawable;
                // All four slots are passed back so that the other drawables stay as they were.
                text.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
    }
    
    public TextView getTextView()
    {
        return (TextView)getView();
    }
}
