/*
 * Parcel creator for CUsersInfo: createFromParcel builds an empty instance and fills it with
 * readFromParcel. newArray returns a CUsersInfo array of the requested size with null slots.
 */
package com.bridenix.bee.data.users;

import android.os.Parcel;
import android.os.Parcelable;

//用以创建CUsersInfo对象，从Parcel， 或者创建CUsersInfo对象数组 
class UsersInfoCreator implements Parcelable.Creator
{
	public CUsersInfo createInfo(Parcel source)
	{
		CUsersInfo info = new CUsersInfo();
		info.readFromParcel(source);
		return info;
	}
	
	public CUsersInfo[] createInfoArray(int size)
	{
		return new CUsersInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createInfo(source);
	}
	
	@Override
	public Object[] newArray(int size) {
		return createInfoArray(size);
	}
}
