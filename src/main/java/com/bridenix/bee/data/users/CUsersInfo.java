/*
 * Presents a user record, kept as string keys in the parent parameter map, as an ElementData
 * element with typed getters. Each getter reads one UsersParamKey with a null or 0.0f default, so
 * an absent field is never an error. The element id defaults to -1, and isRegistered treats -1 as
 * unregistered.
 */
package com.bridenix.bee.data.users;

import android.os.Parcelable;

import com.bridenix.bee.data.CDataParam;
import com.bridenix.bee.data.part.ElementData;

public class CUsersInfo extends CUsersParam implements ElementData {
	/**
	 * Parcel creator used to rebuild instances of this class.
	 */
	public static final Parcelable.Creator CREATOR = new UsersInfoCreator();
	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.users.INFO";
	}
	@Override
	public final int getElementId() {
		return getInt(UsersParamKey.ID, -1);
	}
	@Override
	public final String getName() {
		// An absent or empty nickname falls back to the user name, which may itself be null.
		String nick = getNickName();
		return (null == nick || 0 == nick.length())?
				(getUserName()) : (nick);
	}
	@Override
	public String getPicUrl() {
		return getPic();
	}
	//----------------<用户信息>外部接口----------------
	public boolean isRegistered() {
		return (-1 != getElementId());
	}
	public final String getUserName() {
		return getString(UsersParamKey.USER_NAME, null);
	}
	public final String getNickName() {
		return getString(UsersParamKey.NICK_NAME, null);
	}
	public final String getPassword() {
		return getString(UsersParamKey.PASSWORD, null);
	}
	public final String getPhone() {
		return getString(UsersParamKey.PHONE, null);
	}
	public final String getRandCode() {
		return getString(UsersParamKey.RAND_CODE, null);
	}
	public final String getPic() {
		return getString(UsersParamKey.PIC, null);
	}
	public final float getRegLat() {
		return getFloat(UsersParamKey.REG_LAT, 0.0f);
	}
	public final float getRegLng() {
		return getFloat(UsersParamKey.REG_LNG, 0.0f);
	}
	public final String getLocProvince() {
		return getString(UsersParamKey.LOC_PROVINCE, null);
	}
	public final String getLocCity() {
		return getString(UsersParamKey.LOC_CITY, null);
	}
	public final String getLocDistrict() {
		return getString(UsersParamKey.LOC_DISTRICT, null);
	}
	/**
	 * Merges every entry of the given record into this one through the parent's putAll; despite
	 * its name, dst is the source here.
	 */
	public boolean copyFrom(CUsersInfo dst) {
		return super.putAll((CDataParam) dst);
	}
}
