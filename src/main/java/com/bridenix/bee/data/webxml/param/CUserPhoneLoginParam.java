/*
 * Phone login request built from a phone number and a random code.
 */
package com.bridenix.bee.data.webxml.param;

import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UsersParamKey;

// 手机账号登录
public class CUserPhoneLoginParam extends CUserLoginParam {

	@Override
	public void fillFromInfo(CUsersInfo info) {
		// Does not call the parent, so no user name or password is copied.
		if(info!=null) {
			setPhone( info.getPhone() );
			setRandCode( info.getRandCode() );
		}
	}

	////////////////////////////////////////////////////////////////////////////

	public final void setPhone(String text) {
		// Null or empty text removes the key instead of storing an empty value.
		if(text!=null && text.length()>0)	setString(UsersParamKey.PHONE, text);
		else								removeKey(UsersParamKey.PHONE);
	}

	public final void setRandCode(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.RAND_CODE, text);
		else								removeKey(UsersParamKey.RAND_CODE);
	}
	
}
