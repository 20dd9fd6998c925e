/*
 * Static shortcuts that pin FileCache calls to the fixed cache subfolders "system", "temp" and
 * "user", and turn request paths into cache keys via ApiUrls.
 */
package com.bridenix.bee.data.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bridenix.bee.data.webxml.ApiUrls;

import java.util.Locale;

public class CacheHelper {
	
	public static final Drawable loadDrawable(Context context, String path, CacheListener listener) {
		
		return ImageLoader.loadDownloaded(context, toKey(path), "user", listener);
	}
	
	public static final String getSystemDir(Context context) {
		return FileCache.getSubDir(context, "system");
	}

	public static final boolean isInTempDir(Context context, String path) {
		String tempdir = getTempDir(context);

		// Plain string prefix test against the temp dir; a null path is never counted as inside
		// it.
		return (path != null) ? path.startsWith(tempdir) : false;
	}

	/**
	 * Deletes files under path through FileCache.clearDirectory; true if any file was removed.
	 */
	public static final boolean prepare(String path) {
		return FileCache.clearDirectory(path);
	}

	public static final String getTempDir(Context context) {
		return FileCache.getSubDir(context, "temp");
	}
	
	public static final String toKey(String uri) {
		return ApiUrls.absoluteUrl(uri);
	}
	
	/**
	 * Yields "<cache root>/system/users.xml"; getSystemDir creates the folder first.
	 */
	public static final String getCachePath(Context context) {
		String system = getSystemDir(context);
		
		return String.format(Locale.getDefault(), "%s/%s", system, "users.xml");
	}
}
