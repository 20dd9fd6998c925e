/*
 * Parcelable creator for CServicesSubmitParam. createFromParcel builds a new instance and lets it
 * read its own fields from the parcel, and newArray returns a typed array of the requested size.
 */
package com.bridenix.bee.data.webxml.param;

import android.os.Parcel;
import android.os.Parcelable;

class ServicesSubmitParamCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return create(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public CServicesSubmitParam create(Parcel source) {
		final CServicesSubmitParam ret = new CServicesSubmitParam();
		ret.readFromParcel(source);
		return ret;
	}

	public CServicesSubmitParam[] createArray(int size) {
		return new CServicesSubmitParam[size];
	}

}
