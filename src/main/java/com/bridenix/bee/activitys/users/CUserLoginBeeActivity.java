/*
 * Account login form. It reads the name and password from views registered in the toolbar, fills a
 * CUserLoginParam and passes it to the user manager with this activity as listener. The result of
 * the LOGIN task comes back through handleWebError: code 0 finishes with the returned user, and
 * other codes show a prompt. Registration (request 51) and the forgotten-password flow (request
 * 72) are started from here. Their successful results go through finishWithResult, which finishes
 * only when the intent carries a registered user.
 */
package com.bridenix.bee.activitys.users;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.CUserLoginParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.ui.popup.ToolbarController;

public class CUserLoginBeeActivity extends CUserPupopActivity {


	/**
	 * Returns null when there is no toolbar, no view under that action name, or a view that is not
	 * a TextView.
	 */
	private String getFieldText(String btnName){
		ToolbarController toolbar = getToolbar();
		View editor = null != toolbar ? toolbar.findView(btnName) : null;
		return null != editor && editor instanceof TextView ? ((TextView) editor).getText().toString() : null;
	}
	
	
	@Override
	protected void handleWebError(String taskTag, DataResponse response){
		// Only the login task is handled here; other task tags go to the base class.
		if("com.bridenix.bee.task.user.LOGIN".equals(taskTag)){
			// A null response counts as code -2, which matches no case below and so shows the
			// login-failed toast.
			int code = response != null ? response.getCode() : -2;
			if(code == 0){
				AppNavigator.showToastRes(this, R.string.prompt_users_login_success);
				// On code 0 the response data is cast to CUsersInfo and returned to the caller
				// through finishWithUser.
				CUsersInfo user = (CUsersInfo) response.getData();
				finishWithUser(user);
			}else{
				if(6 == code){
					AppNavigator.showToastRes(this, R.string.prompt_users_login_error);
				}else if(code == -4 || code == -5){
					showMessageRes(R.string.prompt_tips_web_error);
				}else{
					AppNavigator.showToastRes(this, R.string.prompt_users_login_failed);
				}
			}
		}else{
			super.handleWebError(taskTag, response);
		}
	}

	@Override
	public void onImageLoaded(String eventCode, ElementData element, View host){

		if("com.bridenix.bee.action.users.LOGIN".equals(eventCode)){
			submitLogin();
		}else if("com.bridenix.bee.action.users.REGISTER".equals(eventCode)){
			startRegister();
		}else{
			// the forgotten-password action is still handed on to the base handler
			if("com.bridenix.bee.action.users.PW_FORGET".equals(eventCode)){
				forgotPassword();
			}
			super.onImageLoaded(eventCode, element, host);
		}
	}
	
	
	@Override
	protected boolean finishWithResult(Intent data) {
		// Returns false without finishing when the intent is null, holds no user, or
		// isRegistered() is false. For example, a registration that returns an unregistered user
		// keeps this screen open.
		CUsersInfo user = null != data ? (CUsersInfo) data.getParcelableExtra("com.bridenix.bee.element.type.users.INFO") : null;
		if(null != user && user.isRegistered()){
			return super.finishWithResult(data);
		}
		
		return false;
	}
	
	protected void startRegister(){
		UserActivityStarter.startRegister(this, 51);
	}
	
	@Override
	protected ToolbarController createDefaultToolbar() {
		View headToolbar = findViewById(R.id.layout_login);
		
		// Names and view ids are listed in the same order. The two edit fields are registered
		// under NAME_EDIT and PW_EDIT, so getFieldText can find them by name.
		String[] btnNames = {
				"com.bridenix.bee.action.BACK",
				"com.bridenix.bee.action.CAPTION",
				"com.bridenix.bee.action.users.NAME_EDIT",
				"com.bridenix.bee.action.users.PW_EDIT",
				"com.bridenix.bee.action.users.LOGIN",
				"com.bridenix.bee.action.users.PW_FORGET",
				"com.bridenix.bee.action.users.REGISTER",
		};

		int[] btnIds = {
				R.id.btn_back,
				R.id.btn_caption,
				R.id.edit_user_phone,
				R.id.edit_user_pw,
				R.id.btn_user_login,
				R.id.btn_user_pw_forget,
				R.id.btn_user_register,
		};

		ToolbarController toolbar = null != headToolbar ? 
				new ToolbarController(headToolbar, btnNames, btnIds) : null;
		if(null != toolbar){
			CharSequence caption = getTitle();
			toolbar.setActionText("com.bridenix.bee.action.CAPTION", caption);
			
			toolbar.setListener(this);
		}

		return toolbar;
	}
	
	protected void forgotPassword(){
		UserActivityStarter.startPasswordForget(this, 72);
	}
	

	protected void submitLogin(){
		CUserLoginParam login = new CUserLoginParam();
		
		String username = getFieldText("com.bridenix.bee.action.users.NAME_EDIT");
		// An empty or missing name stops here with a toast; the password is passed as read, even
		// when null or empty.
		if(TextUtils.isEmpty(username)){
			AppNavigator.showToastRes(this, R.string.prompt_users_name_invalid);
			return;
		}
		
		String password = getFieldText("com.bridenix.bee.action.users.PW_EDIT");

		login.setUserName(username);
		login.setPlainPassword(password);
		
		// Without a user manager no login is sent and no prompt is shown.
		UserManager userMgr = AppManagers.getUserManager();
		if(null != userMgr){
			userMgr.login(login, this);
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Requests 51 and 72 finish only on RESULT_OK, and then only if finishWithResult accepts
		// the returned user; other request codes go to the base class.
		switch(requestCode){
		case 51:
			if(RESULT_OK == resultCode){
				finishWithResult(data);
			}
			break;
			
		case 72:
			if(RESULT_OK == resultCode){
				finishWithResult(data);
			}
			break;
	
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login_bee);
	}
}
