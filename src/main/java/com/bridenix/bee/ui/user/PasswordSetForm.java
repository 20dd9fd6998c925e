/*
 * A form for setting a new password, with a password field and a confirmation field. submit
 * validates first and then submitUpdate sends an update built from the current user's info plus
 * the new password, with this form as the listener. onDataResult sends responses of the UPDATE
 * task to onPasswordResult and passes all others to the base form. Cancelling logs out the current
 * user.
 */
package com.bridenix.bee.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.CUsersParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.data.webxml.param.CUserUpdateParam;

/**
 * “设置用户密码”对话框控件
 *
 */
public class PasswordSetForm extends UserFormBase {

	public PasswordSetForm(final View view) {
		super(view);
	}
	
	/**
	 * Both fields are assigned in bindViews; if a layout lacks them they stay null and readText
	 * returns null.
	 */
	protected EditText newPwField;
	protected EditText confirmPwField;
	
	@Override
	protected void bindViews(final View view) {
		super.bindViews(view);
		
		this.newPwField = (EditText)view.findViewById(R.id.user_item_pw1);
		this.confirmPwField = (EditText)view.findViewById(R.id.user_item_pw2);
	}
	
	@Override
	protected void onDataResult(final DataRequest request, final DataResponse response) {
		
		// The do-while(false) lets a break jump straight to the base-class call below.
		do {
			// 判断任务名称
			String name = request.getTaskName();
			// Responses of any other task go to UserFormBase handling without being inspected.
			if (!"com.bridenix.bee.task.user.UPDATE".equals(name)) {
				break;
			}
			
			// 强制类型转换
			CodedResult result = (CodedResult)response;
			
			// onPasswordResult returns true here and in PasswordEditForm, so UPDATE responses
			// never reach the base handler.
			if (this.onPasswordResult(result)) {
				return ;
			}
			
		} while (false);

		super.onDataResult(request, response);
	}
	
	/**
	 * 提交登录数据
	 */
	@Override
	public void doSubmit(final CUsersParam param) {
	}
	
	protected boolean onPasswordResult(CodedResult result) {
		// -2 marks a null result and leads to the generic failure tip.
		int e = -2;
		
		if (result != null) {
			e = result.getCode();
		}
		
		if (e == 0) {
			// 提交成功后提示用户
			this.showTips(R.string.prompt_users_reset_pw_success);
			
			// Only code 0 casts the result data to CUsersInfo and passes it to notifyComplete.
			this.notifyComplete((CUsersInfo)result.getData());
		} else if (e == -4 
				|| e == -5) {
			// 网络访问错误
			this.showTips(R.string.prompt_tips_web_error);
		} else {
			// 除网络错误外的其它错误
			this.showTips(R.string.prompt_users_reset_pw_failed);
		}

		// Always true, so onDataResult treats the response as fully handled.
		return true;
	}
	
	/**
	 * 校验并提交密码
	 * @return true if submit succeed or false
	 */
	@Override
	public boolean submit() {
		// Validation comes first; on failure it has already shown a tip and focused the bad field,
		// and nothing is sent.
		if (!this.validate()) {
			return false;
		}
		// The returned value says whether a request was sent, not whether the password changed;
		// the outcome arrives later in onPasswordResult.
		return this.submitUpdate();
	}
	
	@Override
	public boolean onCancel() {
		// Cancelling this form logs out the current user when a manager exists; the return value
		// is false either way.
		final UserManager userMan = AppManagers.getUserManager();
		if (userMan != null) {
			// 注销当前用户
			userMan.logoutCurrent(null);
		}
		return false;
	}
	
	protected boolean validate() {
		final String password = this.getNewPassword();
		// An empty string is treated like a missing value.
		if (password == null || password.length() == 0) {
			
			// 密码不能为空
			this.showTips(R.string.prompt_users_pw_null);
			this.focusField(this.newPwField);
			
		} else if (!password.equals(this.getConfirmPassword())) {
			
			// 密码不一致
			this.showTips(R.string.prompt_users_pw_invalid);
			this.focusField(this.confirmPwField);
			
		} else {

			return true;
			
		}
		
		return false;
	}
	
	/**
	 * Unlike the edit form, no current password is added to the update parameters.
	 */
	protected boolean submitUpdate() {
		final UserManager userMan = AppManagers.getUserManager();
		boolean submitted = false;
		
		if (userMan != null) {
			final CUsersInfo info = userMan.getUser();
			final String password = this.getNewPassword();
			
			// 提交更新
			final CUserUpdateParam param = new CUserUpdateParam();
			param.fillFromInfo(info);
			param.setPlainNewPassword(password);
			// false when no user manager exists; otherwise whatever update reports.
			submitted = userMan.update(param, this);
		}
		
		return submitted;
	}
	
	protected final String getNewPassword() {
		return this.readText((TextView)this.newPwField);
	}
	
	protected final String getConfirmPassword() {
		return this.readText((TextView)this.confirmPwField);
	}
}
