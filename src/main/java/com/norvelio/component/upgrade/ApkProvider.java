/*
 * Maps a file path to a content URI and back: uriFor puts the absolute path after the authority
 * <package>.upgrade, and openFile opens whatever path the URI carries, read-only. Every URI
 * reports the package-archive MIME type; query, insert, delete and update do nothing.
 */
package com.norvelio.component.upgrade;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把下载的 apk 以 content://<包名>.upgrade/<路径> 交给系统安装器（Android 7 起 file:// 不能交出应用）。
 */
public class ApkProvider extends ContentProvider {

	static Uri uriFor(final Context context, final String filePath) {
		return Uri.parse("content://" + context.getPackageName() + ".upgrade" + new File(filePath).getAbsolutePath());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "application/vnd.android.package-archive";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// uri.getPath() returns the path uriFor appended; the mode argument is ignored, and a
		// missing file throws FileNotFoundException.
		return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
