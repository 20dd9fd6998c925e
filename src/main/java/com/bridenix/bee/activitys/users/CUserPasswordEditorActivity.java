/*
 * One activity for three password flows, chosen in onCreate from the ACTION extra. PW_FORGET shows
 * a reset form, PW_RESET shows a set form, and anything else, including a missing extra, shows the
 * edit form. When the form raises COMPLETE with a user, the activity finishes with that user. The
 * PW_RESET event starts this same activity in set mode under request 71, and a successful result
 * from it finishes this one too. Back is offered to the form first.
 */
package com.bridenix.bee.activitys.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.user.PasswordEditForm;
import com.bridenix.bee.ui.user.PasswordResetForm;
import com.bridenix.bee.ui.user.PasswordSetForm;
import com.bridenix.bee.ui.user.UserFormBase;

public class CUserPasswordEditorActivity extends CUserPupopActivity {
	
	
	/**
	 * Set in onCreate to one of three form classes, all used through UserFormBase.
	 */
	private UserFormBase passwordEditor = null;
	
	
	
	@Override
	public void onImageLoaded(String eventCode, ElementData element,
			View host){
		
		if("com.bridenix.bee.action.COMPLETE".equals(eventCode)){
			// The element of a COMPLETE event is cast to CUsersInfo, so any other element type
			// throws.
			CUsersInfo user = (CUsersInfo) element;
			finishWithUser(user);
		}else if("com.bridenix.bee.action.users.PW_RESET".equals(eventCode)){
			UserActivityStarter.startPasswordReset(this, 71);
		}else{
			super.onImageLoaded(eventCode, element, host);
		}
	}
	
	
	@Override
	public boolean onBackAction(){
		// When the form's onCancel returns true it has handled the back press, and the activity
		// stays open.
		if(null != passwordEditor && passwordEditor.onCancel()){
			return true;
		}
		
		return super.onBackAction();
	}
	
	
	@Override
	protected ToolbarController createDefaultToolbar(){
		String[] btnNames = {
				"com.bridenix.bee.action.BACK",
				"com.bridenix.bee.action.CAPTION",
				};
		
		int[] btnIds = {
				R.id.btn_back,
				R.id.btn_caption,
				};

		// Only back and caption are registered in the toolbar.
		return createToolbar(btnNames, btnIds);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(requestCode){
		case 71:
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
		
		Intent intent = getIntent();
		String action = intent.getStringExtra("com.bridenix.bee.key.user.ACTION");
		if("com.bridenix.bee.action.users.PW_FORGET".equals(action)){
			setContentView(R.layout.activity_user_pw_get);
			passwordEditor = new PasswordResetForm(findViewById(R.id.layout_edit));
		}else if("com.bridenix.bee.action.users.PW_RESET".equals(action)){
			setContentView(R.layout.activity_user_pw_reset);
			passwordEditor = new PasswordSetForm(findViewById(R.id.layout_edit));
		}else{
			setContentView(R.layout.activity_user_pw_edit);	
			passwordEditor = new PasswordEditForm(findViewById(R.id.layout_edit));
		}
		
		// The form gets this activity as both event listener and data listener, so its events
		// reach onImageLoaded here.
		if(null != passwordEditor){
			passwordEditor.setListener(this);
			passwordEditor.setDataListener(this);
		}
	}
}
