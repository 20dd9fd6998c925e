package com.bridenix.bee.data.part;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Supports for creating concrete {@link android.os.Parcelable Parcelable}
 * instances of {@link CElement}.
 */
class ElementCreator implements Parcelable.Creator {
	
	/**
	 * Always builds a base CElement, so only the four base fields are read and any subclass data
	 * after them is left unread.
	 */
	public CElement createElement(Parcel in) {
		CElement result = new CElement();
		result.readFromParcel(in);
		return result;
	}
	
	/**
	 * Entries start null; the caller fills them.
	 */
	public CElement[] newElementArray(int size) {
		return new CElement[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel in) {
		return createElement(in);
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		return newElementArray(size);
	}
	
}
