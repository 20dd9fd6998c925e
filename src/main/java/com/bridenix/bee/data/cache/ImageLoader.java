/*
 * Turns resource URIs into Drawables and writes bitmaps out as scaled JPEG files. Remote URIs are
 * first resolved to cache paths through FileCache. drawableFor then decodes files and assets
 * through a shared BitmapLoader or looks up app resources by name. loadResolved routes events
 * through a LateImage, so that when a download starts the caller gets a layer holder whose content
 * is swapped once the file arrives.
 */
package com.bridenix.bee.data.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageLoader {
	/**
	 * A single static instance, so its soft bitmap cache is shared by every call in the process.
	 */
	private static	BitmapLoader	loader = new BitmapLoader();

	/**
	 * The drawable is built from whatever is on disk now; a download still in progress gives a
	 * drawable without a bitmap, and only the listener learns of completion.
	 */
	public static final Drawable	loadDownloaded(Context context, String uri, String subdir, CacheListener listener) {
		String		resPath = resolvePath(context, uri, subdir, listener);
		ResourceUri	 resUri = new ResourceUri(resPath);
		
		return drawableFor(context, resUri);
	}
	
	/**
	 * DownloadTask.execute runs onPreExecute on the calling thread, so state 0 marks the LateImage
	 * pending before resolveSource returns; that is what makes wrap install a holder.
	 */
	public static final Drawable	loadResolved(Context context, String uri, String subdir, CacheListener listener) {
		LateImage	late = new LateImage(context, listener);
		String		resolvedPath = FileCache.resolveSource(context, uri, subdir, late);
		
		return late.wrap(drawableFor(context, new ResourceUri(resolvedPath)));
	}
	
	// While the file is still downloading, the caller gets a holder that shows the image once it arrives.
	static class LateImage implements CacheListener {
		private final Context	context;
		private final CacheListener	listener;
		/**
		 * Set only by state 0, which comes only from a download task that actually started.
		 */
		private boolean		pending = false;
		private LayerDrawable	holder = null;
		
		LateImage(Context context, CacheListener listener) {
			this.context = context;
			this.listener = listener;
		}
		
		Drawable	wrap(Drawable drawable) {
			if (!pending || drawable == null)
				return drawable;
			// Layer 0 gets id 1 so onStateChanged can later replace it by that id.
			holder = new LayerDrawable(new Drawable[] { drawable });
			holder.setId(0, 1);
			return holder;
		}
		
		@Override
		public void onStateChanged(int state, int errorCode, String message) {
			// Each event is applied here first and then forwarded to the caller's listener. A
			// finished event with a non-zero error code leaves the placeholder as it is.
			if (state == 0)
				pending = true;
			else if (state == 2 && errorCode == 0 && holder != null) {
				holder.setDrawableByLayerId(1, drawableFor(context, new ResourceUri(message)));
				holder.invalidateSelf();
			}
			if (listener != null)
				listener.onStateChanged(state, errorCode, message);
		}
	}
	
	public static final String	toPath(String resPath) {
		return resPath;
	}
	
	public static final String	resolvePath(Context context, String uri, String subdir, CacheListener listener) {
		return toPath(FileCache.resolveSource(context, uri, subdir, listener));
	}
	
	/**
	 * Returns null for a null or blank URI and for a resource that cannot be found. A non-resource
	 * URI always gives a BitmapDrawable, even when decoding yields null.
	 */
	public static final Drawable	drawableFor(Context context, ResourceUri resUri) {
		
		if (resUri == null || resUri.isBlank())
			return null;
		
		//리소스 파일이 아니면
		if (!resUri.isResource()) {
			//이미지 파일로 Drawable 변환
			Bitmap bitmap = loader.loadBitmap(resUri, context);
			Resources resources = context.getResources();

			return new BitmapDrawable(resources, bitmap);
		}

		//리소스의 경우의 Drawable 변환
		if (context != null) {
			try {
				Resources resources = context.getResources();				
				
				// path part is the resource type, name part the resource name.
				String packageName = context.getPackageName();
				String resPath = resUri.getPath();
				int resourceId = resources.getIdentifier(resUri.getName(), resPath, packageName);
			
				
				Drawable drawable = resources.getDrawable(resourceId);		

				return drawable;
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		return null;
	}
	
	public static final boolean	saveScaledJpeg(Context context, Bitmap inputBitmap, String outputPath, int maxWidth, int maxHeight, int quality) {
		FileOutputStream	 stream = null;
		boolean		 result = false;
		
		try {
			stream = new FileOutputStream(new File(outputPath));
			result = compressScaled(context, inputBitmap, stream, maxWidth, maxHeight, quality);
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
		
		return result;
	}

	public static final boolean	compressScaled(Context context, Bitmap inputBitmap, OutputStream outputStream, int maxWidth, int maxHeight, int quality) {
		int width = inputBitmap.getWidth();
		int height = inputBitmap.getHeight();
		float	ratio = 1.0f;

		// ratio is the larger overshoot factor. Example: 1600x900 into 800x600 gives max(2, 1.5) =
		// 2 and an 800x450 result. A limit of 0 or less is ignored, and images are never scaled
		// up.
		if (maxWidth > 0 && maxWidth < inputBitmap.getWidth()) {
			ratio = (float) width / (float) maxWidth;
		}
		if (maxHeight > 0 && maxHeight < inputBitmap.getHeight()) {
			ratio = Math.max(ratio, (float) height / (float) maxHeight);
		}

		if (ratio > 1.0f) {
			// scaled-down.
			int newWidth = (int) ((float) width / ratio);
			int newHeight = (int) ((float) height / ratio);

			Bitmap scaledBitmap = Bitmap.createScaledBitmap(inputBitmap, newWidth, newHeight, true);

			if (scaledBitmap != null)
				inputBitmap = scaledBitmap;
		}

		return inputBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
	}

	public static final boolean saveJpeg(Context context, Bitmap inputBitmap, String outputPath) {
		// Fixed limits of 800x600 at JPEG quality 50.
		return saveScaledJpeg(context, inputBitmap, outputPath, 800, 600, 50);
	}
}
