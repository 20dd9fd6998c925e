/*
 * Logout request that carries only the user name.
 */
package com.bridenix.bee.data.webxml.param;

import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UsersParamKey;

// 注销登录
public class CUserLogoutParam extends CUserSubmitParam {

	@Override
	public void fillFromInfo(CUsersInfo info) {
		// Replaces the parent's assignFrom copy, so only the user name is taken from info; a null
		// info leaves the parameters unchanged.
		if(info!=null) {
			setUserName( info.getUserName() );
		}
	}


	////////////////////////////////////////////////////////////////////////////

	public final String getUserName() {
		return getString(UsersParamKey.USER_NAME, null);
	}

	public final void setUserName(String text) {
		setString(UsersParamKey.USER_NAME, text);
	}

}
