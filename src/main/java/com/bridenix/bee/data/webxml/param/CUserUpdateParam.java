/*
 * Update request for a user, identified by id, with an optional picture and new password.
 */
package com.bridenix.bee.data.webxml.param;

import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UsersParamKey;

// 更新用户
public class CUserUpdateParam extends CUserRegisterParam {

	@Override
	public void fillFromInfo(CUsersInfo info) {
		// Skips the parent chain, so only the id, user name and password are copied from info.
		if(info!=null) {
			setId( info.getElementId() );
			setUserName( info.getUserName() );
			setPassword( info.getPassword() );
		}
	}

	////////////////////////////////////////////////////////////////////////////

	public final void setId(int iVal) {
		// An id of -1 removes the key; any other value, including 0, is stored.
		if(-1==iVal)	removeKey(UsersParamKey.ID);
		else			setInt(UsersParamKey.ID, iVal);
	}

	public final void setPic(String text) {
		if(text!=null && text.length()>0)	setString(UsersParamKey.PIC, text);
		else								removeKey(UsersParamKey.PIC);
	}

	public final void setNewPassword(String text) {
		setString(UsersParamKey.PASSWORD_NEW, text);
	}

	public final void setPlainNewPassword(String text) {
		setNewPassword(CUserLoginParam.encodeText(text));
	}

}
