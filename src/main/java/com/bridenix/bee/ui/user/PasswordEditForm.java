/*
 * A change-password form that extends PasswordSetForm with a current-password field. validate
 * requires a non-empty current password, then a non-empty new password that differs from the
 * current one and matches the confirmation. submitUpdate sends both plain passwords with the
 * user's info through UserManager, with this form as the listener. The UPDATE result then arrives
 * at onPasswordResult, which maps the code to a tip. Cancelling does not log the user out.
 */
package com.bridenix.bee.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.data.webxml.param.CUserUpdateParam;

/**
 * “编辑用户密码”对话框控件
 *
 */
public class PasswordEditForm extends PasswordSetForm {

	public PasswordEditForm(View view) {
		super(view);
	}
	
	protected EditText currentPwField;
	
	@Override
	protected void bindViews(final View view) {
		super.bindViews(view);
		
		this.currentPwField = (EditText)view.findViewById(R.id.user_item_pw0);
	}
	
	@Override
	protected boolean onPasswordResult(CodedResult result) {
		
		// -2 stands for a missing result; it matches no other branch and so gives the generic
		// failure tip.
		int e = -2;
		
		if (result != null) {
			e = result.getCode();
		}
		
		// Only code 0 is a success; the result data is then cast to CUsersInfo and passed to
		// notifyComplete.
		if (e == 0) {
			// 提交成功后提示用户
			this.showTips(R.string.prompt_users_edit_pw_success);
			
			this.notifyComplete((CUsersInfo)result.getData());
		} else if (6 == e) {
			this.showTips(R.string.prompt_users_login_error);
		} else if (e == -4 
				|| e == -5) {
			// 网络访问错误
			this.showTips(R.string.prompt_tips_web_error);
		} else {
			// 除网络错误外的其它错误
			this.showTips(R.string.prompt_users_edit_pw_failed);
		}

		// Returning true in every case makes PasswordSetForm.onDataResult stop here and not pass
		// the UPDATE response on to its parent.
		return true;
	}
	
	@Override
	public boolean onCancel() {
		// Overrides the parent's cancel, which logs out the current user; this form only returns
		// false.
		return false;
	}
	
	protected final String getCurrentPassword() {
		return this.readText((TextView)this.currentPwField);
	}
	
	@Override
	protected boolean validate() {
		
		final String current = this.getCurrentPassword();
		// The fields are checked in the order they appear, and the first failing one gets focus.
		if (current == null || current.length() == 0) {

			// 密码不能为空
			this.showTips(R.string.prompt_users_pw_null);
			this.focusField(this.currentPwField);
			
		} else {
			
			final String password = this.getNewPassword();
			if (password == null || password.length() == 0) {
				
				// 密码不能为空
				this.showTips(R.string.prompt_users_pw_null);
				this.focusField(this.newPwField);
				
			} else if (current.equals(password)) {
				
				this.showTips(R.string.prompt_users_pw_equal);
				this.focusField(this.newPwField);
				
			} else if (!password.equals(this.getConfirmPassword())) {
				
				// 密码不一致
				this.showTips(R.string.prompt_users_pw_invalid);
				this.focusField(this.confirmPwField);
				
			} else {

				return true;
				
			}
			
		}
		
		// Reached by every failing branch after its tip has been shown.
		return false;
	}
	
	@Override
	protected boolean submitUpdate() {
		final UserManager userMan = AppManagers.getUserManager();
		boolean submitted = false;
		
		// Without a user manager nothing is sent and submit reports false.
		if (userMan != null) {
			final CUsersInfo info = userMan.getUser();
			final String password = this.getNewPassword();
			final String current = this.getCurrentPassword();
			
			// 提交更新
			final CUserUpdateParam param = new CUserUpdateParam();
			// The update is built from the current user's info plus both plain passwords, the
			// current one included.
			param.fillFromInfo(info);
			param.setPlainPassword(current);
			param.setPlainNewPassword(password);
			// This form is the listener, so the server reply comes back through onDataResult.
			submitted = userMan.update(param, this);
		}
		
		return submitted;
	}
}
