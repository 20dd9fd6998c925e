package com.bridenix.bee.ui.bind;

import com.bridenix.bee.data.ImageLoadListener;

/**
 * Interface to aggregate binding interfaces.
 */
public interface ListenableBinder extends ImageLoadListener, PartBinder {

    /**
     * Combines listening and binding so that containers can forward item events.
     */
    public void setListener(ImageLoadListener listener);

}
