/*
 * Rebuilds CCaseInfo objects from a parcel for the Parcelable machinery.
 */
package com.bridenix.bee.data.caseinfo;

import android.os.Parcel;
import android.os.Parcelable;

class CaseInfoCreator implements Parcelable.Creator<CCaseInfo> {
	
	public CCaseInfo createFromParcel(Parcel input) {
		return createInfo(input);
	}

	public CCaseInfo[] newArray(int size) {
		return newInfoArray(size);
	}

	public CCaseInfo createInfo(Parcel src) {
		// Id 0 is a placeholder that readFromParcel overwrites, and this path never advances the
		// create counter.
		CCaseInfo instance = new CCaseInfo(0);
		instance.readFromParcel(src);
		return instance;
	}
	
	public CCaseInfo[] newInfoArray(int size) {
		return new CCaseInfo[size];
	}
}
