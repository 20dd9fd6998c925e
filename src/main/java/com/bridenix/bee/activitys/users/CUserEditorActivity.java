/*
 * Shows the current user's profile in an edit view and routes its actions. A nick edit opens a
 * text dialog, a portrait edit opens an image picker, and a password edit starts the password
 * editor. onCreate inflates the layout and builds userEditor, and onResume reloads the current
 * user into it each time the screen returns. A picked image comes back in onActivityResult under
 * request 60 and is passed to the editor. On back, the activity reports RESULT_OK when the
 * editor's isDirty returns true.
 */
package com.bridenix.bee.activitys.users;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.launch.ActivityLauncher;
import com.bridenix.bee.ui.dlg.TextEditDialog;
import com.bridenix.bee.ui.user.UserEditView;

public class CUserEditorActivity extends CUserPupopActivity {

	/**
	 * Null when the layout has no R.id.layout_user_edit view; every use checks for null first.
	 */
	protected UserEditView userEditor = null;
	
	@Override
	protected void onLoadData(){
		super.onLoadData();
		
		// The user may be null when there is no user manager, and bindUserInfo is still called
		// with it.
		if(null != userEditor){
			UserManager locator = AppManagers.getUserManager();
			CUsersInfo userInfo = null != locator ? locator.getUser() : null;
			userEditor.bindUserInfo(userInfo);
		}
	}
	
	
 	@Override
	public void onImageLoaded(String eventCode, ElementData element,
			View host){
 		// Null or empty codes, and codes matching none of the three user actions, fall through to
 		// the base handler.
 		if(null != eventCode && eventCode.length() > 0){
 			if("com.bridenix.bee.action.users.NICK_SET".equals(eventCode)){
 				showNickDialog();
 				return;
 			}
 			if("com.bridenix.bee.action.users.FACES_EDIT".equals(eventCode)){
 				// Request code 60 must match the case in onActivityResult, which reads the chosen
 				// image path.
 				ActivityLauncher.startImageSelect(this, null, 60);
 				return;
 			}
 			if("com.bridenix.bee.action.users.PW_SET".equals(eventCode)){
 				UserActivityStarter.startPasswordEdit(this, 70);
 				return;
 			}
 		}
 		
		super.onImageLoaded(eventCode, element, host);
	}


	/**
	 * Called by NickConfirmListener once the dialog text is non-empty; returns false when there is
	 * no editor.
	 */
	protected boolean submitInput(String nick){
		return null != userEditor ? userEditor.updateNick(nick, this) : false;
	}

	
	@Override
	public boolean onBackAction(){
		// RESULT_OK is set only when the editor reports changes; otherwise no result is set here
		// before the base back action.
		if(null != userEditor && userEditor.isDirty()){
			setResult(Activity.RESULT_OK, null);
		}
		
		return super.onBackAction();
	}


	protected UserEditView createEditor(){
		View userView = findViewById(R.id.layout_user_edit);
		UserEditView editor = null != userView ? new UserEditView(userView) : null;
		if(null != editor){
			editor.setListener(this);
		}
		
		return editor;
	}

	protected void showNickDialog(){
		UserManager locator = AppManagers.getUserManager();
		// Prefills the dialog with the account name, which is null when there is no user manager.
		String nick = null != locator ? locator.getAccountName() : null;
		String title = getString(R.string.user_btn_nick);

		TextEditDialog dlg = new TextEditDialog(this);
		dlg.setMessage(nick);
		dlg.setHintText(title);
		// NickConfirmListener checks the text and dismisses the dialog only when the text is
		// non-empty.
		dlg.setPositiveButton(R.string.btn_ok, new NickConfirmListener(this));
		
		dlg.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(requestCode){
		case 60:
			if(RESULT_OK == resultCode && null != userEditor){
				// A null data intent gives a null path, which is still passed to updatePortrait.
				String portraitUrl = null != data ? data.getStringExtra("com.bridenix.bee.key.IMAGE_PATH") : null;
				userEditor.updatePortrait(portraitUrl, this);
			}
			break;
		// Request 70 from the password editor is consumed with no action, so it never reaches the
		// base class.
		case 70:
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_editor);
		
		userEditor = createEditor();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// Reloads on every resume, so changes made in child screens show up when the user returns.
		onLoadData();
	}
}
