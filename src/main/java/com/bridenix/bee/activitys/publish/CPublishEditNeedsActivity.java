/*
 * Edits and submits a new "needs" entry. onCreate inflates the layout, wraps it in a
 * NeedsPublishPage and passes in any CPublishInfo from the intent. The MENUS action submits the
 * page. The server reply for NEEDS_ADD arrives in handleWebError. On code 0 it calls
 * loadUserNeeds(null) on the user manager, returns a copy of the entered info as RESULT_OK and
 * closes. A location result with code 31 filters the page.
 */
package com.bridenix.bee.activitys.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.ui.publish.editor.PublishListener;
import com.bridenix.bee.ui.publish.needs.NeedsPublishPage;

public class CPublishEditNeedsActivity extends CPupopActivity implements PublishListener {

	/**
	 * Null until onCreate builds it, so later uses check for null.
	 */
	private NeedsPublishPage publishView = null;
	
	@Override
	protected void handleWebError(String nResult,DataResponse response){
		if( "com.bridenix.bee.task.user.NEEDS_ADD".equals(nResult) ){
			// Starts at -2, so a missing response counts as a failure; only code 0 means success.
			int status = -2;
			if( response!=null ){
				status = response.getCode();
			}
			if( status==0 ){
				AppNavigator.showToastRes(this,R.string.prompt_publish_insert_success);
				finishWithResult();
			}else{
				AppNavigator.showToastRes(this,R.string.prompt_publish_insert_failed);
			}
		}else{
			super.handleWebError( nResult, response);
		}
	}

	@Override
	public void onImageLoaded(final String nAction, final ElementData nBase, View root) {
		if( "com.bridenix.bee.action.MENUS".equals(nAction) ){
			showMenu();
		}else{
			super.onImageLoaded(nAction,nBase,root);
		}
	}
	
	/**
	 * Field edits need no handling here.
	 */
	@Override
	public void onFieldChanged(PublishParam field, CharSequence value, View view){

	}

	protected NeedsPublishPage createEditView(){
		View root = findViewById(R.id.layout_activity);
		NeedsPublishPage publish = new NeedsPublishPage( root );
		// The page reports its actions back through onImageLoaded.
		publish.setListener((ImageLoadListener) this);
		return publish;
	}
	
	protected void clearUserInfo(){
		UserManager nManager = AppManagers.getUserManager();
		if( nManager!=null){
			nManager.loadUserNeeds(null);
		}
	}
	
	protected void finishWithResult(){
		clearUserInfo();
		if( publishView!=null ){
			Intent data = new Intent();
			// The result is set only when the page exists; otherwise the screen closes without
			// setting one.
			data.putExtra("com.bridenix.bee.key.PUBLISH_INFO", publishView.copyInfo(null));
			data.putExtra("com.bridenix.bee.key.PUBLISH_INSERT_MODE", true);
			setResult( RESULT_OK , data );
		}
		onBackAction();
	}

	protected void showMenu(){
		if( publishView!=null ){
			// This activity is passed to the page as its PublishListener.
			publishView.submit(this);
		}
	}

	@Override
	protected void onActivityResult(int nCode,int nResult,Intent data){
		switch(nCode){
		case 31:
			if( RESULT_OK==nResult && publishView!=null ){
				CLocationParam locParam = null;
				// Missing data leaves locParam null, and it is still passed on to the page.
				if( data!=null ) locParam = data.getParcelableExtra("com.bridenix.bee.param.loc.AREA");
				publishView.filterByLocation(locParam);
			}
			break;		
		default:
			super.onActivityResult(nCode, nResult, data);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// No intent or no extra means checkInfo receives null.
		CPublishInfo info = null; if( intent!=null )info = (CPublishInfo)intent.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO");
		
		setContentView(R.layout.activity_publish_edit_needs);
		publishView = createEditView();
		
		if( publishView!=null ){
			publishView.checkInfo(info);
		}
	}

}
