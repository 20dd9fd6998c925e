package com.bridenix.bee.data.publish;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Supports for creating concrete {@link android.os.Parcelable Parcelable}
 * instances of {@link CPublishParam}.
 */
class PublishParamCreator implements Parcelable.Creator {
	
	/**
	 * Builds a plain CPublishParam, never a CPublishInfo; CPublishInfo has its own creator.
	 */
	public CPublishParam createParam(Parcel in) {
		final CPublishParam data = new CPublishParam();
		data.readFromParcel(in);
		return data;
	}
	
	public CPublishParam[] newParamArray(int size) {
		return new CPublishParam[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel in) {
		return createParam(in);
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		return newParamArray(size);
	}
	
}
