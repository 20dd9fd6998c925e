/*
 * Rebuilds CCasePhoto objects from a parcel through the package-private constructor. This skips
 * create, so no id is taken from the counter, and readFromParcel supplies the photo's state.
 */
package com.bridenix.bee.data.caseinfo;

import android.os.Parcel;
import android.os.Parcelable;

class CasePhotoCreator implements Parcelable.Creator<CCasePhoto> {
	
	public CCasePhoto createFromParcel(Parcel input) {
		return createPhoto(input);
	}

	public CCasePhoto[] newArray(int size) {
		return newPhotoArray(size);
	}

	public CCasePhoto createPhoto(Parcel src) {
		CCasePhoto instance = new CCasePhoto();
		instance.readFromParcel(src);
		return instance;
	}
	
	public CCasePhoto[] newPhotoArray(int size) {
		return new CCasePhoto[size];
	}
}
