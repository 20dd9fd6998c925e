package com.bridenix.bee.data.publish;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bridenix.bee.data.cache.CacheListener;
import com.bridenix.bee.data.cache.ImageLoader;
import com.bridenix.bee.data.webxml.ApiUrls;

/**
 * Collection of some common utilities for publishing data part. 
 */
public class PublishUtils {
	
	/**
	 * Loads the drawable of a publish icon.
	 * @param context   android activity context
	 * @param icon      icon url
	 * @param listener  data listener
	 * @return          requested drawable object
	 */
	public static final Drawable loadIcon(
			final Context context, 
			final String icon, 
			final CacheListener listener) {
		// The icon url is first made absolute through toWebUrl, then loaded with the "publish"
		// tag, and the listener is passed along.
		return ImageLoader.loadResolved(context, 
				toWebUrl(icon), 
				"publish",
				listener);
	}
	
	public static final String toWebUrl(final String url) {
		return ApiUrls.absoluteUrl(url);
	}
}
