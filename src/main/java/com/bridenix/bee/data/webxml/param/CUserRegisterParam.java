/*
 * Registration request that adds nickname, phone, random code, registration coordinates and
 * location fields to the login parameters. Each setter stores a non-empty value or removes the
 * key, so an absent field leaves no old entry behind from an earlier call.
 */
package com.bridenix.bee.data.webxml.param;

import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UsersParamKey;

// 注册用户
public class CUserRegisterParam extends CUserLoginParam {

	@Override
	public void fillFromInfo(CUsersInfo info) {
		// The parent copies the user name and password before the registration fields are set.
		super.fillFromInfo(info);
		if(info!=null) {
			setNickName( info.getNickName() );
			setPhone( info.getPhone() );
			setRandCode( info.getRandCode() );
			setRegLat( info.getRegLat() );
			setRegLng( info.getRegLng() );
			setLocProvince( info.getLocProvince() );
			setLocCity( info.getLocCity() );
			setLocDistrict(info.getLocDistrict() );
		}
	}

	////////////////////////////////////////////////////////////////////////////

	public final void setNickName(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.NICK_NAME, text);
		else								removeKey(UsersParamKey.NICK_NAME);
	}

	public final void setPhone(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.PHONE, text);
		else								removeKey(UsersParamKey.PHONE);
	}

	public final void setRandCode(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.RAND_CODE, text);
		else								removeKey(UsersParamKey.RAND_CODE);
	}

	public final void setRegLat(float fVal) {
		// Only positive coordinates are stored, as String.valueOf text such as "31.5" for 31.5f;
		// zero or a negative value removes the key.
		if(fVal>0)	setString(UsersParamKey.REG_LAT, String.valueOf(fVal));
		else		removeKey(UsersParamKey.REG_LAT);
	}

	public final void setRegLng(float fVal) {
		// Applies the same positive-only rule as setRegLat.
		if(fVal>0)	setString(UsersParamKey.REG_LNG, String.valueOf(fVal));
		else		removeKey(UsersParamKey.REG_LNG);
	}

	public final void setLocProvince(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.LOC_PROVINCE, text);
		else								removeKey(UsersParamKey.LOC_PROVINCE);
	}

	public final void setLocCity(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.LOC_CITY, text);
		else								removeKey(UsersParamKey.LOC_CITY);
	}

	public final void setLocDistrict(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.LOC_DISTRICT, text);
		else								removeKey(UsersParamKey.LOC_DISTRICT);
	}
}
