/*
 * Static launchers for the user activities, each calling startActivityForResult on the host. A
 * request code of zero or below is replaced by that screen's default: 51 register, 52 login, 53
 * account login, 54 QQ, 72 forget, 71 reset and 70 edit. The three password launchers open the
 * same activity with different ACTION extras, which pick the form it shows.
 */
package com.bridenix.bee.activitys.users;

import android.app.Activity;
import android.content.Intent;

import com.bridenix.bee.R;
import com.bridenix.bee.data.webxml.ApiUrls;

public class UserActivityStarter {

	
	public static final void startRegister(Activity host, int requestCode){
		Intent intent = new Intent(host, CUserRegisterActivity.class);
		// For example, startRegister(host, 0) uses 51, which is the same code CUserLoginActivity
		// passes explicitly.
		host.startActivityForResult(intent, requestCode > 0 ? requestCode : 51);
	}

	public static final void startLogin(Activity host, int requestCode){
		Intent intent = new Intent(host, CUserLoginActivity.class);
		host.startActivityForResult(intent, requestCode > 0 ? requestCode : 52);
	}
	
	public static final void startBeeLogin(Activity host, int requestCode){
		Intent intent = new Intent(host, CUserLoginBeeActivity.class);
		host.startActivityForResult(intent, requestCode > 0 ? requestCode : 53);
	}

	public static final void startQqLogin(Activity host, int requestCode){
		Intent intent = new Intent(host, CUserLoginOAuthActivity.class);
		
		// The login URL and a localized title are passed as extras to CUserLoginOAuthActivity.
		String loginUrl = ApiUrls.qqLoginUrl();
		
		intent.putExtra("com.bridenix.bee.key.TITLE", host.getString(R.string.user_btn_login_QQ));
		intent.putExtra("com.bridenix.bee.key.URL", loginUrl);

		host.startActivityForResult(intent, requestCode > 0 ? requestCode : 54);
	}

	public static final void startWeixinLogin(Activity host, int requestCode){
	}
	
	public static final void startPasswordForget(Activity host, int requestCode){
		Intent intent = new Intent(host, CUserPasswordEditorActivity.class);
		intent.putExtra("com.bridenix.bee.key.user.ACTION", "com.bridenix.bee.action.users.PW_FORGET");
		host.startActivityForResult(intent, requestCode > 0 ? requestCode : 72);
	}

	public static final void startPasswordReset(Activity host, int requestCode){
		Intent intent = new Intent(host, CUserPasswordEditorActivity.class);
		intent.putExtra("com.bridenix.bee.key.user.ACTION", "com.bridenix.bee.action.users.PW_RESET");
		host.startActivityForResult(intent, requestCode > 0 ? requestCode : 71);
	}
	
	public static final void startPasswordEdit(Activity host, int requestCode){
		Intent intent = new Intent(host, CUserPasswordEditorActivity.class);
		// CUserPasswordEditorActivity has no PW_EDIT branch; this value falls to its default,
		// which is the edit form.
		intent.putExtra("com.bridenix.bee.key.user.ACTION", "com.bridenix.bee.action.users.PW_EDIT");
		
		host.startActivityForResult(intent, requestCode > 0 ? requestCode : 70);
	}
}
