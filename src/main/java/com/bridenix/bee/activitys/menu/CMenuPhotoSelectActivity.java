/*
 * Lets the user take a photo or pick a gallery image and returns a CPhoto whose picture URL is set
 * to the new local file, or cleared on removal. No crop step is used. The CPhoto comes from the
 * PHOTO_INFO extra of the launching intent, and the same object is sent back under the same key.
 * Requests 41 (camera) and 42 (gallery) resolve a temp JPEG path in onActivityResult, then
 * setPhotoPath stores it and finishes. photoUri, set by launchCamera, is saved across recreation
 * as a fallback source. Remove visibility follows whether the photo already has a picture.
 */
package com.bridenix.bee.activitys.menu;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.cache.ImageLoader;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.menu.PhotoMenu;
import com.bridenix.bee.ui.popup.ToolbarController;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CMenuPhotoSelectActivity extends CMenuPupopActivity {
	private Uri photoUri = null;
	private CPhoto photo = null;
	
	private PhotoMenu menuHelper = null;
	
	/**Get Path from intent data
	 */
	protected String getPathFromIntent(Intent intent) {
		// Resolves the camera result in order: the URI's DATA column, then the "data" bitmap extra
		// saved as a temp JPEG, then photoUri from launchCamera. Example: no URI and no extras
		// leaves filePath null, so photoUri is decoded.
		String filePath = null;

		if (intent != null) {
			Uri uri = intent.getData();

			if (uri != null) {
				// Get from uri
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);

				if (cursor != null) {
					try {
						int index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						// With no row, filePath stays null and the photoUri fallback is used.
						if (cursor.moveToFirst()) {
							filePath = cursor.getString(index);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}
				}
			} else {
				// Get from bitmap
				Bundle extras = intent.getExtras();

				if (extras != null) {
					Bitmap bitmap = (Bitmap) extras.get("data");

					filePath = this.saveBitmapToFile(bitmap);

					// Freed once the pixels have been written to the temp file.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}				
			}
		}

		if (filePath == null && photoUri != null) {
			// Get Bitmap from photoUri
			filePath = this.loadBitmapFromUri(photoUri);
		}

		return filePath;
	}

	/**Save Bitmap object to file
	 */
	@SuppressLint("SimpleDateFormat")
	protected String saveBitmapToFile(Bitmap bitmap) {
		// Null input, a false result from saveJpeg, or an exception all give null; otherwise the
		// returned path points to "MT" plus a timestamp plus ".jpg" in the temp directory.
		String filePath = null;

		if (bitmap != null) {
			FileOutputStream fos = null;

			try {
				// Create file path of bitmap to save
				String folder = CacheHelper.getTempDir(this);
				String format = new SimpleDateFormat("yyyyMMddssSSS").format(new Date());
				String fileName = "MT" + format + ".jpg";
				filePath = folder + File.separator + fileName;

				// Save as file
				boolean saved = ImageLoader.saveJpeg(this, bitmap, filePath);

				if (!saved) {
					filePath = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return filePath;
	}

	/**Load bitmap from uri
	 */
	protected String loadBitmapFromUri(Uri uri) {
		// Every gallery or camera URI is re-encoded into a temp JPEG, so the CPhoto gets a local
		// file path. Any exception is logged and gives null.
		Bitmap bitmap = null;

		try {
			bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

			return this.saveBitmapToFile(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block runs after saveBitmapToFile has returned, so recycling never comes
			// before the write.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		return null;
	}
	
	@Override
	public void onImageLoaded(String action, ElementData data, View sender) {
		// Camera and gallery actions stop here. REMOVE shows the confirm dialog and is also
		// forwarded to super, along with all other actions.
		if ("com.bridenix.bee.action.IMAGE_PHOTO".equals(action)) {
			// Launch Camera
			this.launchCamera();
		} else if ("com.bridenix.bee.action.IMAGE_BROWER".equals(action)) {
			// Launch Gallery
			this.launchGallery();
		} else {
			if ("com.bridenix.bee.action.IMAGE_REMOVE".equals(action)) {
				this.showRemoveDialog();
			}
			
			super.onImageLoaded(action, data, sender);
		}
	}
	
	/**Set image path of selected and return photo info
	 */
	protected boolean setPhotoPath(String path) {
		// When no photo was passed in, the path is not stored and the result carries a null photo.
		if(photo != null) {
			photo.setPicUrl(path);
		}
		
		return this.returnPhoto();
	}
	
	/**Get path from brower result
	 */
	protected String getPathFromBrowse(Intent data) {
		Uri uri = (data != null ? data.getData() : null);
		return loadBitmapFromUri(uri);
	}
	
	protected void showRemoveDialog() {
		AlertDialog alert = new AlertDialog(this);
		alert.setTitle(R.string.dlg_prompt_title);
		alert.setMessage(this.getString(R.string.prompt_image_remove));
		alert.setPositiveButton(R.string.btn_ok, new PhotoSelectFirstClickListener(this));
		alert.setNegativeButton(R.string.btn_cancel, new PhotoSelectSecondClickListener(this));
		alert.show();
	}
	
	/**Launch camera
	 */
	protected void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
		ContentValues values = new ContentValues();
		// The empty MediaStore row gives the camera a target URI, which is kept in photoUri for
		// the fallback in getPathFromIntent.
		photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

		this.startActivityForResult(intent, 41);
	}

	/**Launch gallery
	 */
	protected void launchGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		this.startActivityForResult(intent, 42);
	}
	
	/**clear selection
	 */
	protected void clearPhoto() {
		// Clearing sets the picture URL to null but still returns the same CPhoto, so the caller
		// sees the removal.
		if(photo != null) {
			photo.setPicUrl(null);
		}
		
		this.returnPhoto();
	}
	
	/**Return photo info
	 */
	protected boolean returnPhoto() {
		Intent data = new Intent();
		// Sends the photo received from the launching intent, updated in place, back under the
		// same PHOTO_INFO key.
		data.putExtra("com.bridenix.bee.key.PHOTO_INFO", photo);
		return this.finishWithResult(data);
	}
	
	/**Get menu helper
	 */
	protected PhotoMenu getMenuHelper() {
		return menuHelper;
	}
	
	/**Create image menu instance
	 */
	protected PhotoMenu createImageMenu() {
		View menuPanel = this.findViewById(R.id.layout_menu);
		
		if(menuPanel != null) {
			// Parallel arrays: each action string is bound to the button at the same index.
			String[] items = {"com.bridenix.bee.action.IMAGE_REMOVE", "com.bridenix.bee.action.IMAGE_PHOTO", "com.bridenix.bee.action.IMAGE_BROWER", "com.bridenix.bee.action.BACK"};
			int[] imageIds = {R.id.btn_image_remove, R.id.btn_image_photo, R.id.btn_image_brower, R.id.btn_cancel};
			
			PhotoMenu menu = new PhotoMenu(menuPanel, items, imageIds);
			
			if(menu != null) {
				menu.setListener(this);
				
				return menu;
			}
		}
		
		return null;
	}
	
	/**Update remove visibility
	 */
	protected void updateRemoveVisibility() {
		ToolbarController menu = this.getMenuHelper();
		
		if(menu != null) {
			// Remove is shown only when a photo was passed in and already has a picture.
			int removeVisible = ((photo != null && !photo.isPicEmpty()) ? View.VISIBLE : View.GONE);
			menu.setActionVisibility("com.bridenix.bee.action.IMAGE_REMOVE", removeVisible);
		}
	}
	
	/** @see CMenuPupopActivity#onActivityResult(int, int, Intent)
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; cancelled picks just fall through to super.
		if(RESULT_OK == resultCode) {
			if(41 == requestCode) {
				// Take photo from camera
				String filePath = this.getPathFromIntent(data);
				
				// An empty path shows a toast and finishes without setting a result.
				if(filePath == null || filePath.equals("")) {
					AppNavigator.showToastRes(this, R.string.prompt_image_photo_failed); 
					this.finish();
					return;
				}
				
				this.setPhotoPath(filePath);
			} else if(42 == requestCode) {
				// Take image from gallery
				String filePath = this.getPathFromBrowse(data);
				
				if(filePath == null || filePath.equals("")) {
					AppNavigator.showToastRes(this, R.string.prompt_image_brower_failed); 
					this.finish();
					return;
				}
				
				this.setPhotoPath(filePath);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("com.bridenix.bee.key.PHOTO_URI");
		}
		
		this.setContentView(R.layout.activity_image_select);
		
		menuHelper = this.createImageMenu();
		
		Intent intent = this.getIntent();
		// May be null if the caller sent no PHOTO_INFO; every later use checks for null, and
		// returnPhoto then sends null.
		photo = (CPhoto)intent.getParcelableExtra("com.bridenix.bee.key.PHOTO_INFO");
		
		this.updateRemoveVisibility();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target URI so a result that arrives after recreation can still be read.
		outState.putParcelable("com.bridenix.bee.key.PHOTO_URI", photoUri);
	}
}
