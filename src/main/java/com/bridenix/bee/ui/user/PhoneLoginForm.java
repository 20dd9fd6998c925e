/*
 * A quick-login form that signs in with a phone number and a verification code on top of
 * PhoneVerifyForm. submitRequest sends a phone login through UserManager with this form as the
 * listener. onDataResult handles the LOGIN task itself and passes every other task on to
 * PhoneVerifyForm. A successful login first fires COMPLETE with the returned user info and then
 * shows the result tip.
 */
package com.bridenix.bee.ui.user;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.CUserPhoneLoginParam;

/**
 * “快速登录”对话框控件
 *
 */
public class PhoneLoginForm extends PhoneVerifyForm {

	public PhoneLoginForm(final View view) {
		super(view);
	}
	
	@Override
	protected void onDataResult(final DataRequest request, final DataResponse response) {
		// Only LOGIN responses are handled here; any other task goes to the parent form.
		if ("com.bridenix.bee.task.user.LOGIN".equals(request.getTaskName())) {
			// -2 stands for a missing response and gives the generic failure tip.
			int e = -2;
			
			if (response != null) {
				e = response.getCode();
			}
			
			// On success, completion is sent before the tip is shown; the other two branches only
			// show the tip for their code.
			if (e == 0) {
				// 发送登录完成消息
				this.notifyComplete((CUsersInfo)response.getData());
				// 提示登录结果
				this.showResult(e);
			} else if (6 == e) {
				// 提示登录结果
				this.showResult(e);
			} else {
				// 提示登录结果
				this.showResult(e);
			}
		} else {
			super.onDataResult(request, response);
		}
	}
	
	@Override
	protected void notifyComplete(final CUsersInfo userInfo) {
		// Subclasses replace this action; PasswordResetForm, for example, fires PW_RESET instead.
		this.onAction("com.bridenix.bee.action.COMPLETE", userInfo, this.getView());
	}
	
	/**
	 * Maps result codes to tips: 0 success, 6 login error, -4 or -5 network error, everything else
	 * failure; for example, -2 shows the failure tip.
	 */
	protected void showResult(final int result) {
		if (result == 0) {
			this.showTips(R.string.prompt_users_login_success);
		} else if (6 == result) {
			this.showTips(R.string.prompt_users_login_error);
		} else if (result == -4 
				|| result == -5) {
			this.showTips(R.string.prompt_tips_web_error);
		} else {
			this.showTips(R.string.prompt_users_login_failed);
		}
	}
	
    @Override
    protected boolean validateInputs() {
    	// Uses the parent's phone and code checks without change.
    	return super.validateInputs();
    }
    
    /**
     * 子类实现以创建具体的登录接口请求调用
     */
    @Override
	protected boolean submitRequest() {
		final CUserPhoneLoginParam param = new CUserPhoneLoginParam();
		
		// 填充登录参数
		param.setPhone(this.getPhone());
		param.setRandCode(this.getVcode());
		final UserManager userMan = AppManagers.getUserManager();
		// false when no user manager exists; otherwise whether login accepted the request, with
		// the reply delivered later to onDataResult.
		return (userMan != null ? userMan.login(param, this) : false);
	}
}
