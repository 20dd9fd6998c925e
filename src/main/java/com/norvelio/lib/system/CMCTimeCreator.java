/*
 * Rebuilds CMCTime objects from a Parcel and creates typed CMCTime arrays for the Parcelable
 * framework.
 */
package com.norvelio.lib.system;

import android.os.Parcel;
import android.os.Parcelable;

class CMCTimeCreator implements Parcelable.Creator
{
	/**
	 * Starts from an all-zero time and fills hour, minute and second in the order they were
	 * written.
	 */
	public CMCTime createTime(Parcel parcel) {
		CMCTime ret = new CMCTime();
		ret.readFromParcel(parcel);
		return ret;
	}
	
	public CMCTime[] newTimeArray(int size) {
		return new CMCTime[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createTime(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newTimeArray(size);
	}

}
