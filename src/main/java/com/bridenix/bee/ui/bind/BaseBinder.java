/*
 * Base for binders that report events outward. It keeps at most one ImageLoadListener and forwards
 * each onImageLoaded call to it.
 */
package com.bridenix.bee.ui.bind;

import android.view.View;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;

public abstract class BaseBinder extends ViewBinder
        implements ListenableBinder
{
    private ImageLoadListener listener = null;

    public BaseBinder(View view)
    {
        super(view);
    }

    @Override
    public void setListener(ImageLoadListener listener)
    {
        this.listener = listener;	    
    }
    
	@Override
	public void onImageLoaded(String path, ElementData data, View view)
	{
	    // Without a listener the event is dropped silently.
	    if ( listener != null )
	    {
	        listener.onImageLoaded(path, data, view);
	    }
	}

}
