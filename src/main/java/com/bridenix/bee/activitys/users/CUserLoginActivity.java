/*
 * Login chooser screen whose toolbar offers account login, QQ login, Weixin login and
 * registration. Each button hands off to UserActivityStarter with request codes 53, 54, 55 and 51.
 * A RESULT_OK from any of these requests ends this screen and forwards the child's intent through
 * finishWithResult. Other events and results go to the base activity.
 */
package com.bridenix.bee.activitys.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.popup.ToolbarController;

public class CUserLoginActivity extends CUserPupopActivity {

	@Override
	public void onImageLoaded(String eventCode, ElementData element,
			View host){

		if("com.bridenix.bee.action.users.LOGIN_BEE".equals(eventCode)){
			loginWithBee();
		}else if("com.bridenix.bee.action.users.LOGIN_WEIXIN".equals(eventCode)){
			loginWithWeixin();
		}else if("com.bridenix.bee.action.users.LOGIN_QQ".equals(eventCode)){
			loginWithQq();
		}else if("com.bridenix.bee.action.users.REGISTER".equals(eventCode)){
			startRegister();
		}else{
			super.onImageLoaded(eventCode, element, host);
		}
	}
	
	
	@Override
	public boolean onBackAction(){
		return super.onBackAction();
	}
	

	protected void startRegister(){
		UserActivityStarter.startRegister(this, 51);
	}

	@Override
	protected ToolbarController createDefaultToolbar(){
		View headToolbar = findViewById(R.id.layout_login);
		
		// Names and view ids are listed in the same order, each action next to its button.
		String[] btnNames = {
				"com.bridenix.bee.action.BACK",
				"com.bridenix.bee.action.CAPTION",
				"com.bridenix.bee.action.users.REGISTER",
				"com.bridenix.bee.action.users.LOGIN_BEE",
				"com.bridenix.bee.action.users.LOGIN_WEIXIN",
				"com.bridenix.bee.action.users.LOGIN_QQ",
		};
		
		int[] btnIds = {
				R.id.btn_back,
				R.id.btn_caption,
				R.id.btn_user_register,
				R.id.btn_user_login_bee,
				R.id.btn_user_login_weixin,
				R.id.btn_user_login_qq,
		};
		
		// Null when the layout lacks R.id.layout_login, and then no caption or listener is set.
		ToolbarController toolbar = null != headToolbar ? 
				new ToolbarController(headToolbar, btnNames, btnIds) : null;
		if(null != toolbar){
			// The caption button shows the activity title.
			CharSequence caption = getTitle();
			toolbar.setActionText("com.bridenix.bee.action.CAPTION", caption);
			
			toolbar.setListener(this);
		}
		
		return toolbar;
	}

	
	protected void loginWithBee(){
		UserActivityStarter.startBeeLogin(this, 53);
	}
	
	protected void loginWithQq(){
		UserActivityStarter.startQqLogin(this, 54);
	}
	
	protected void loginWithWeixin(){
		UserActivityStarter.startWeixinLogin(this, 55);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only successful results are handled here; a cancelled child, or an unknown request code,
		// goes to the base handler.
		if(RESULT_OK == resultCode){
			switch(requestCode){
			// Registration and all three login requests finish this chooser with the child's
			// intent, so the caller gets the user data produced there.
			case 51:
				finishWithResult(data);
				return;
				
			case 53:
			case 54:
			case 55:
				finishWithResult(data);
				return;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
	}
}
