/*
 * A forgotten-password flow that reuses the phone login form: phone number plus verification code.
 * On completion it fires the PW_RESET action instead of COMPLETE. It shows forget-password tips,
 * and for send result 4 it shows that the phone number is not registered.
 */
package com.bridenix.bee.ui.user;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.users.CUsersInfo;

/**
 * 忘记用户登录密码并重新设置
 *
 */
public class PasswordResetForm extends PhoneLoginForm {

	public PasswordResetForm(View view) {
		super(view);
	}
	
	@Override
	protected void notifyComplete(final CUsersInfo userInfo) {
		// Carries the user info returned by the reset, together with this form's view.
		this.onAction("com.bridenix.bee.action.users.PW_RESET", userInfo, this.getView());
	}
	
	@Override
	protected void showSendResult(int result) {
		// Only result 4 is handled here; every other send result uses the parent's tips.
		if (4 == result) {
			this.showTips(R.string.prompt_users_phone_not_exist);
		} else {
			super.showSendResult(result);
		}
	}
	
	@Override
	protected void showResult(int result) {
		// Same code mapping as login: 0 success, 6 error, -4 or -5 network, anything else failure.
		if (result == 0) {
			this.showTips(R.string.prompt_users_forget_success);
		} else if (6 == result) {
			this.showTips(R.string.prompt_users_forget_error);
		} else if (result == -4 
				|| result == -5) {
			this.showTips(R.string.prompt_tips_web_error);
		} else {
			this.showTips(R.string.prompt_users_forget_failed);
		}
	}
}
