/*
 * Parcelable creator for CNeedsSubmitParam. createFromParcel builds a new instance and lets it
 * read its own fields from the parcel, and newArray returns a typed array of the requested size.
 */
package com.bridenix.bee.data.webxml.param;

import android.os.Parcel;
import android.os.Parcelable;

class NeedsSubmitParamCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return create(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public CNeedsSubmitParam create(Parcel source) {
		final CNeedsSubmitParam ret = new CNeedsSubmitParam();
		ret.readFromParcel(source);
		return ret;
	}

	public CNeedsSubmitParam[] createArray(int size) {
		return new CNeedsSubmitParam[size];
	}

}
