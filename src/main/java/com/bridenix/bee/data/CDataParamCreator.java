/*
 * Parcelable creator for CDataParam. createFromParcel builds a new empty instance and fills its
 * map from the parcel. newArray allocates a typed array; both delegate to the typed helpers.
 */
package com.bridenix.bee.data;

import android.os.Parcel;
import android.os.Parcelable;

class CDataParamCreator implements Parcelable.Creator {

	public CDataParam createParam(Parcel parcel) {
		CDataParam param = new CDataParam();
		param.readFromParcel(parcel);
		return param;
	}

	public CDataParam[] newParamArray(int i) {
		return new CDataParam[i];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createParam(parcel);
	}

	@Override
	public Object[] newArray(int i) {
		return newParamArray(i);
	}
}
