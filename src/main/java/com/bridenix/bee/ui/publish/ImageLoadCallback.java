/*
 * Relays cache state changes for one image view to its owning card, which loads the reported file
 * path into that view or clears it.
 */
package com.bridenix.bee.ui.publish;

import android.widget.ImageView;

import com.bridenix.bee.data.cache.CacheListener;

/**
 * 实现发布信息的图标显示逻辑
 */
class ImageLoadCallback implements CacheListener {

	/**需要显示图标的容器**/
	private final ImageView imageView;
	final PublishCardBase owner;
	
	ImageLoadCallback(PublishCardBase p, ImageView im) {
		this.owner = p;
		this.imageView = im;
	}

	/**
	 * Any state other than 0 or 2 leaves the view unchanged.
	 */
	@Override
	public void onStateChanged(int state, int err, String path) {
		if(0 == state) {
			owner.clearImage(imageView);
		} else if(2 == state) {
			if(0 == err) {							
				owner.loadImage(imageView, path);
			} else {
				owner.clearImage(imageView);
			}
		}
	}
	
}
