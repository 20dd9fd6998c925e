/*
 * Decodes bitmaps from app assets or local files and keeps each one in a soft-reference map, so
 * repeat requests reuse it until the garbage collector clears it. loadBitmap picks the source from
 * the ResourceUri scheme. Each loader builds a scheme-prefixed key, checks getCached, decodes on a
 * miss and stores a non-null result with putCached. Decode failures, including OutOfMemoryError,
 * end in a null return rather than an exception.
 */
package com.bridenix.bee.data.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BitmapLoader {

	private Map	cache = new HashMap();

	public BitmapLoader() {
	}

	private String	cacheKey(String scheme, String relativePath) {
		return new StringBuilder(scheme).append("://").append(relativePath).toString();
	}

	public Bitmap	loadBitmap(ResourceUri uri, Context context) {
		Bitmap	bitmap = null;
		
		if (uri != null) {
			if (uri.hasScheme("assets")) {
				bitmap = loadAsset(uri.getRelativePath(), context);
			}
			else if (uri.isFile()) {
				bitmap = loadFile(uri.getRelativePath());
			}
		}
		return bitmap;
	}

	protected Bitmap getCached(String key) {
		SoftReference<Bitmap>	ref = (SoftReference<Bitmap>) cache.get(key);

		return (ref != null) ? ref.get() : null;
	}

	public Bitmap	loadAsset(String relativePath, Context context) {
		// find from cache.
		String key = cacheKey("assets", relativePath);
		Bitmap bitmap = getCached(key);
		InputStream stream = null;

		if (bitmap == null) {
			try {
				AssetManager assetManager = context.getResources().getAssets();

				stream = assetManager.open(relativePath);
				bitmap = BitmapFactory.decodeStream(stream);

				if (bitmap != null)
					putCached(key, bitmap);
			}
			catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
			}
			finally {
				if (stream != null) {
					try {
						stream.close();
					}
					catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}
		}

		return bitmap;
	}
	
	protected void putCached(String key, Bitmap bitmap) {
		if (bitmap != null) {
			SoftReference<Bitmap>	ref = new SoftReference<Bitmap>(bitmap);
			
			cache.put(key, ref);
		}
	}
	
	public Bitmap	loadFile(String path) {
		String key = cacheKey("file", path);
		Bitmap bitmap = getCached(key);

		if (bitmap == null) {
			try {
				bitmap = BitmapFactory.decodeFile(path);
				
				if (bitmap != null)
					putCached(key, bitmap);
			}
			catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
			}
		}
		
		return bitmap;
	}
}
