/*
 * Rebuilds CPublishInfo objects from a parcel by creating an empty instance and calling
 * readFromParcel on it; arrays are typed as CPublishInfo.
 */
package com.bridenix.bee.data.publish;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link CPublishInfo} instances.
 */
class PublishInfoCreator implements Parcelable.Creator {
	
	public CPublishInfo createInfo(Parcel in) {
		CPublishInfo result = new CPublishInfo();
		result.readFromParcel(in);
		return result;
	}
	
	public CPublishInfo[] newInfoArray(int size) {
		return new CPublishInfo[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel in) {
		return createInfo(in);
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		return newInfoArray(size);
	}
	
}
