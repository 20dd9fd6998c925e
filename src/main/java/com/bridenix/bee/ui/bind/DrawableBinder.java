/*
 * Binds a drawable to a view, from either a resource id or a path string, leaving subclasses to
 * decide how a drawable or a placeholder is shown. setText stores the path and then asks
 * XmlFiles.loadDrawable for it. That call may return a drawable at once, or report later through a
 * DrawableLoadCallback. The callback uses isShowing to drop results for a path that is no longer
 * stored.
 */
package com.bridenix.bee.ui.bind;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.data.element.XmlFiles;

/**
 * Shows a drawable, given as a resource or as a path, on a view.
 */
public abstract class DrawableBinder extends ViewBinder
{
    /**
     * The path last passed to setText, or null when none is set; isShowing compares against it.
     */
    private CharSequence text = null;
    
    public DrawableBinder(View view)
    {
        super(view);
    }

    // Drawable management.
    protected abstract void setDrawable(Drawable drawable);
    protected abstract void showPlaceholder();

    public void setDrawableResource(int id)
    {
        Context context = getContext();
        
        Drawable drawable = null; 
        // A missing context or an id of zero or below skips the lookup, so null is passed to
        // setDrawable.
        if ( context != null && id > 0 )
        {
            drawable = context.getResources().getDrawable(id);
        }
        // With text null, isShowing is false for every path, so callbacks from an earlier setText
        // are dropped.
        text = null;
        setDrawable(drawable);
    }
    
    protected void setDrawableFromPath(Context context, String path)
    {
        do 
        {
            if ( path != null && FileCache.fileExists(path) )
            {
                Resources resources = context.getResources();
                Drawable drawable = new BitmapDrawable(resources, path);
                if ( drawable != null )
                {
                    // The bounds match the bitmap's intrinsic size, so a 48x32 bitmap gets (0, 0,
                    // 48, 32).
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    setDrawable(drawable);                
                    return;
                }
            }
        } while (false);
        showPlaceholder();
    }
    
    public void setText(CharSequence text)
    {
        Context context = getContext();
        
        String path = null; 
        if ( text != null )
        {
            path = text.toString();
        }
        // The text is stored before loading starts, because the callback checks isShowing against
        // it.
        this.text = text;
        loadDrawable(context, path);
    }
    
    boolean isShowing(String path)
    {
        return text != null && text.toString().equals(path);
    }
    
    protected void loadDrawable(Context context, String path)
    {    
        do 
        {
            if ( path != null )
            {
                Drawable drawable = XmlFiles.loadDrawable(context, path, new DrawableLoadCallback(this, context, path));
                if ( drawable != null )
                {
	                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    setDrawable(drawable);
                    return;
                }
            }
        } while (false);
        // Reached when the path is null or no drawable came back at once; a later callback may
        // still replace the placeholder.
        showPlaceholder();
    }    
    
}
