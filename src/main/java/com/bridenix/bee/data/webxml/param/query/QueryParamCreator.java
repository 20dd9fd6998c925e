package com.bridenix.bee.data.webxml.param.query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of a query class.
 */
class QueryParamCreator implements Parcelable.Creator {

	private final Class type;

	QueryParamCreator(Class type) {
		this.type = type;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		try {
			final CQueryDataParam param = (CQueryDataParam) type.getDeclaredConstructor().newInstance();
			param.readFromParcel(in);
			return param;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Object[] newArray(int size) {
		return (Object[]) java.lang.reflect.Array.newInstance(type, size);
	}
}
