/*
 * Registration screen built around a RegisterForm over R.id.layout_edit. On create, doSubmit is
 * called with the user from the INFO extra, or with null when there is none. COMPLETE finishes
 * with the user the form reports. LOGIN opens account login under request 53, and a successful
 * result from request 52 or 53 finishes with the child's intent. Back is offered to the form
 * first.
 */
package com.bridenix.bee.activitys.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.user.RegisterForm;
import com.bridenix.bee.ui.user.UserFormBase;

public class CUserRegisterActivity extends CUserPupopActivity {
	
	/**
	 * Null when the layout has no edit view; onCreate and the back handler check for that.
	 */
	private UserFormBase registerPresenter = null;
	
	@Override
	public void onImageLoaded(String eventCode, ElementData element,
			View host){
		
		if("com.bridenix.bee.action.COMPLETE".equals(eventCode)){
			// The element is cast to CUsersInfo without a check, so any other element type throws.
			CUsersInfo user = (CUsersInfo) element;
			finishWithUser(user);
			return;
		}
		
		if("com.bridenix.bee.action.users.LOGIN".equals(eventCode)){
			openBeeLogin();
			return;
		}
		
		super.onImageLoaded(eventCode, element, host);
	}


	@Override
	public boolean onBackAction(){
		// When onCancel returns true the form has handled the back press, and the screen stays
		// open.
		if(null != registerPresenter && registerPresenter.onCancel()){
			return true;
		}
		
		return super.onBackAction();
	}
	
	protected UserFormBase createPresenter(){
		View formBody = findViewById(R.id.layout_edit);
		
		UserFormBase presenter = null != formBody ? 
				new RegisterForm(formBody) : null;
		if(null != presenter){
			presenter.setListener(this);
			presenter.setDataListener(this);
		}
		
		return presenter;
	}
	
	
	@Override
	protected ToolbarController createDefaultToolbar(){
		// Names and view ids are listed in the same order; LOGIN adds a switch to the account
		// login screen.
		String[] btnNames = {
				"com.bridenix.bee.action.BACK",
				"com.bridenix.bee.action.CAPTION",
				"com.bridenix.bee.action.users.LOGIN",
				};
		
		int[] btnIds = {
				R.id.btn_back,
				R.id.btn_caption,
				R.id.btn_user_login,
				};

		return createToolbar(btnNames, btnIds);
	}
	

	protected void openBeeLogin(){
		UserActivityStarter.startBeeLogin(this, 53);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(requestCode){
		case 52:
		case 53:
			// A cancelled login or registration leaves this screen open.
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
		setContentView(R.layout.activity_user_register);
		
		Intent intent = getIntent();
		
		registerPresenter = createPresenter();
		if(null != registerPresenter){
			// Null when the intent has no user, and doSubmit is called either way.
			CUsersInfo user = null != intent ? (CUsersInfo) intent.getParcelableExtra("com.bridenix.bee.element.type.users.INFO") : null;
			registerPresenter.doSubmit(user);
		}
	}
}
