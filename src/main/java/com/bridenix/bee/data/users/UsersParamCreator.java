/*
 * Parcel creator for CUsersParam: createFromParcel builds an empty instance and fills it with
 * readFromParcel. newArray returns a CUsersParam array of the requested size with null slots.
 */
package com.bridenix.bee.data.users;

import android.os.Parcel;
import android.os.Parcelable;

//用以创建CUsersParam对象，从Parcel， 或者创建CUsersParam对象数组 
class UsersParamCreator implements Parcelable.Creator
{
	public CUsersParam createParam(Parcel source)
	{
		CUsersParam param = new CUsersParam();
		param.readFromParcel(source);
		return param;
	}
	
	public CUsersParam[] createParamArray(int size)
	{
		return new CUsersParam[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createParam(source);
	}
	
	@Override
	public Object[] newArray(int size) {
		return createParamArray(size);
	}
}
