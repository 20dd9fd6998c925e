/*
 * Rebuilds CMCDate objects from a Parcel and creates typed CMCDate arrays for the Parcelable
 * framework.
 */
package com.norvelio.lib.system;

import android.os.Parcel;
import android.os.Parcelable;

class CMCDateCreator implements Parcelable.Creator
{
	/**
	 * Starts from an all-zero date and relies on readFromParcel reading fields in the order
	 * writeToParcel wrote them.
	 */
	public CMCDate createDate(Parcel parcel) {
		CMCDate ret = new CMCDate();
		ret.readFromParcel(parcel);
		return ret;
	}
	
	public CMCDate[] newDateArray(int size) {
		return new CMCDate[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createDate(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newDateArray(size);
	}

}
