/*
 * Manages the on-disk cache. It locates a root folder, builds and creates subfolders under it,
 * maps remote URIs to hashed file names and deletes cached files. resolveSource is the entry
 * point: http(s) URIs go to fetchOrDownload, which returns the local path at once and starts a
 * DownloadTask when the file is absent. File paths are reported finished straight away.
 */
package com.bridenix.bee.data.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileCache {
	// sub directory를 제외한 루트 주소.
	public static final String	getCacheRoot(Context context) {
		File cacheDir = context.getExternalCacheDir();
		
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		
		return (cacheDir != null) ? cacheDir.getAbsolutePath()	: null;
	}
	
	/**
	 * Appends subdir and creates that folder, e.g. "<root>/temp"; a null subdir returns the root
	 * unchanged.
	 */
	public static final String	getSubDir(Context context, String subdir) {
		String root = getCacheRoot(context);
		
		if (subdir != null) {
			root = String.format(Locale.getDefault(), "%s/%s", root, subdir);
			
			ensureDir(root);
		}
		
		return root;
	}

	/**
	 * Walks directories depth first but deletes only plain files, so the folder tree itself stays
	 * in place. Returns true if at least one file was removed.
	 */
	public static final boolean	deleteRecursive(File file) {
		boolean	 result = false;
		
		try {
			if (file != null && file.exists()) {
				if (file.isDirectory()) {
					for (File subFile : file.listFiles()) {
						if (deleteRecursive(subFile))
							result = true;
					}
				}
				else if (file.isFile()) {
					if (file.delete())
						result = true;
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return result;
	}

	public static final boolean	ensureDir(String dirPath) {
		
		if (dirPath != null) {
			try {
				File dir = new File(dirPath);
				
				// True when the path already exists; otherwise it is the result of creating it
				// together with any missing parents.
				return dir.exists() ? true : dir.mkdirs();
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		
		return false;
	}

	public static final boolean	clearCache(Context context) {
		
		return clearDirectory(getCacheRoot(context));
	}

	public static final boolean	clearDirectory(String dirPath) {
		
		if (dirPath != null) {
			try {
				// remove direct directory.
				File	dir = new File(dirPath);
				
				return deleteRecursive(dir);
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		
		return false;
	}
	
	public static final boolean	fileExists(String path) {
		
		if (path != null) {
			try {
				File file = new File(path);
				
				if (file.exists())
					return true;
			}
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		
		return false;
	}

	/**
	 * The file name is the URI's hashCode in uppercase hex, and a negative hash prints as its
	 * unsigned 32-bit value. Example: "abc" hashes to 96354, giving "<dir>/17862".
	 */
	public static final String	hashedPath(Context context, String uri, String directory) {
		String	dirPath = getSubDir(context, directory);
		int		hashCode = uri.hashCode();
		
		return String.format(Locale.getDefault(), "%s/%X", dirPath, hashCode);
	}

	/**
	 * The path is returned even when the download has only just started, so the caller may get a
	 * file that does not exist yet.
	 */
	public static final String	fetchOrDownload(Context context, String uri, String directory, CacheListener listener) {
		//file 경로
		String	resPath = hashedPath(context, uri, directory);
		
		if (fileExists(resPath) == false) {
			// file cache에 미존재
			// download & report to listener.
			DownloadTask	downloader = new DownloadTask();
			
			downloader.setListener(listener);
			downloader.execute(uri, resPath);
		}
		
		return resPath;
	}
	
	/**
	 * Other schemes, such as assets or res, come back unchanged and the listener is not called.
	 */
	public static final String	 resolveSource(Context context, String resUri, String subdir, CacheListener listener) {
		String	 resolvedPath = resUri;
		
		ResourceUri	 uri = new ResourceUri(resUri);
		
		if (uri.isHttp()) {
			// http, https:// scheme이면 다운로드한다.
			resolvedPath = FileCache.fetchOrDownload(context, resUri, subdir, listener);
		}
		else if (uri.isFile()) {
			// file scheme.
			resolvedPath = uri.getRelativePath();
			
			// state 2: finished
			if (listener != null)
				listener.onStateChanged(2, 0, resolvedPath);
		}
		
		return resolvedPath;
	}
}
