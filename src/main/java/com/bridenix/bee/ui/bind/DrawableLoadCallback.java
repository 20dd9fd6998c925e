package com.bridenix.bee.ui.bind;

import android.content.Context;

import com.bridenix.bee.data.cache.CacheListener;

/**
 * Updates the binder's drawable when the state of a load changes.
 */
class DrawableLoadCallback implements CacheListener 
{
    final DrawableBinder binder;
	private final Context context; 
	private final String source;
	
	DrawableLoadCallback(DrawableBinder binder, Context context, String source)
    {
	    this.binder = binder;
        this.context = context;
        this.source = source;
	}

	@Override
	public void onStateChanged(int event, int code, String path) 
	{
        do 
        {
            // A late load for a path that the binder no longer shows is dropped.
            if ( !binder.isShowing(source) )
                return;
            
            // Event 0 shows the placeholder.
            if ( event == 0 )
            {
                binder.showPlaceholder();
                return;
            }
    
            // Event 2 shows the file at path when code is 0.
            if ( event != 2 )
                break;
    		
            
            if ( 0 == code )
            {
                binder.setDrawableFromPath(context, path);
            }
            else
            {
                binder.showPlaceholder();
            }
        } while(false);
	}
}
