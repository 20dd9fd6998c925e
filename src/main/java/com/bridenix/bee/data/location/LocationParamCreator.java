/*
 * Rebuilds CLocationParam objects from a Parcel by creating an empty one that reads its own
 * fields. The untyped Creator methods delegate to the typed helpers.
 */
package com.bridenix.bee.data.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
  *用于接受序列化数据的类
  */
class LocationParamCreator implements Parcelable.Creator {

	public CLocationParam readParam(Parcel source){
		CLocationParam el=new CLocationParam();
		el.readFromParcel(source);
		return el;
	}
	
	public CLocationParam[] createParamArray(int size){
		return new CLocationParam[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readParam(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createParamArray(size);
	}

}
