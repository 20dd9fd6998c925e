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
	
	DrawableLoadCallback(DrawableBinder binder, Context context)
    {
	    this.binder = binder;
        this.context = context;
	}

	@Override
	public void onStateChanged(int event, int code, String path) 
	{
        // Event 0 and event 2 change the drawable. All other events are ignored.
        do 
        {
            // Event 0 shows the placeholder.
            if ( event == 0 )
            {
                binder.showPlaceholder();
                return;
            }
    
            // Event 2 shows the file at path when code is 0.
            if ( event != 2 )
                break;
    		
            
            // Any non-zero code falls back to the placeholder.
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
