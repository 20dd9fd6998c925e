/*
 * Menu part that hides its IMAGE_PHOTO action unless external storage is mounted; the check runs
 * once in the constructor, so later mount changes are not reflected.
 */
package com.bridenix.bee.ui.menu;

import android.os.Environment;
import android.view.View;

public class PhotoMenu extends MenuPart{
	public PhotoMenu(View view,String[] actions, int[] bindIds) {
		super(view,actions, bindIds);
		setActionVisibility("com.bridenix.bee.action.IMAGE_PHOTO", isExternalStorageMounted()?View.VISIBLE:View.GONE);
	}

	private boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}
}
