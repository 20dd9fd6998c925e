/*
 * Login request that holds the user name from the parent class plus a password stored under
 * UsersParamKey.PASSWORD.
 */
package com.bridenix.bee.data.webxml.param;

import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UsersParamKey;

public class CUserLoginParam extends CUserLogoutParam {

	@Override
	public void fillFromInfo(CUsersInfo info) {
		super.fillFromInfo(info);
		if(info!=null) {
			setPassword( info.getPassword() );
		}
	}

	////////////////////////////////////////////////////////////////////////////

	public final String getPassword() {
		return getString(UsersParamKey.PASSWORD, null);
	}

	/**
	 * Passes the text to AreaFormatter.format with the "TXT:" prefix and an empty suffix;
	 * setPlainPassword and CUserUpdateParam store this form.
	 */
	public static final String encodeText(String text) {
		return AreaFormatter.format("TXT:", text, "");
	}

	public final void setPlainPassword(String text) {
		setPassword( encodeText(text) );
	}

	public final void setPassword(String text) {
		setString(UsersParamKey.PASSWORD, text);
	}
}
