/*
 * Represents a photo that belongs to a case item. create assigns ids from its own counter starting
 * at 10. The one-argument isAvailable only checks whether the picture path lies in the temp cache
 * directory. The two-argument form also hands that path to the user manager's uploadCase, together
 * with a PhotoUploadTask that stores the server's returned path on success.
 */
package com.bridenix.bee.data.caseinfo;

import android.content.Context;
import android.os.Parcelable;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.users.UserManager;

public class CCasePhoto extends CPhoto {
	public static final Parcelable.Creator<CCasePhoto> CREATOR = new CasePhotoCreator();
	private static int nextId = 10;
	
	public static CCasePhoto create() {
		CCasePhoto instance = new CCasePhoto();
		instance.setElementId(nextId);
		nextId++;
		return instance;
	}
	
	CCasePhoto() {
	}
	
	public String getType() {
		return "com.bridenix.bee.element.type.publish.CASE_PHOTO";
	}
	
	public void setElementId(int elementId) {
		super.setElementId(elementId);
	}
	
	public boolean isAvailable(final Context context) {
		String path = getPicUrl();
		return CacheHelper.isInTempDir(context, path);
	}
	
	public boolean isAvailable(final Context context, DataListener fileListener) {
		String path = getPicUrl();
		
		// Returns true only when the path is in the temp directory, a user manager exists and
		// uploadCase reports true; in every other case it returns false.
		if (CacheHelper.isInTempDir(context, path)) {
			UserManager userMgr = AppManagers.getUserManager();
			if (userMgr != null) {
				PhotoUploadTask uploadTask = new PhotoUploadTask(this, fileListener);
				return userMgr.uploadCase(path, uploadTask);
			}
		}
		
		return false;
	}
}
