/*
 * Lists publish entries through a UserPublishHelper built over R.id.layout_content, and opens a
 * preview when an item raises the PRVIEW event. onCreate builds the helper and loads it, or backs
 * out at once when the content view is missing. The base class's waiting dialog is made
 * cancelable, and cancelling it runs the back action through NeedsCancelListener.
 */
package com.bridenix.bee.activitys.users;

import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.ui.dlg.WaitingDialog;
import com.bridenix.bee.ui.publish.user.UserPublishHelper;

public class CUserNeedsListActivity extends CPupopActivity {

	
	/**
	 * Null only when the content view is missing, in which case onCreate leaves the activity.
	 */
	private UserPublishHelper needsPresenter = null;
	
	
	@Override
	protected void onLoadData(){
		refreshNeeds();
	}
	
	
	protected void previewItem(ElementData element){
		// Elements that are not CPublishInfo are ignored without any feedback.
		if(element instanceof CPublishInfo){
			AppNavigator.openUserPublishPreview(this, (CPublishInfo) element);
		}
	}
	
	
	@Override
	public void onImageLoaded(String eventCode, ElementData element,
			View host){
		if("com.bridenix.bee.action.PRVIEW".equals(eventCode)){
			previewItem(element);
			return;
		}
		
		super.onImageLoaded(eventCode, element, host);
	}
	
	
	@Override
	protected WaitingDialog setProgressMessage(int msgRes){
		return super.setProgressMessage(msgRes);
	}

	@Override
	protected WaitingDialog showProgress(){
		WaitingDialog dlg = super.showProgress();
		if(null != dlg){
			// A cancel closes the screen rather than leaving the user waiting on the load.
			dlg.setCancelable(true);
			dlg.setOnCancelListener(new NeedsCancelListener(this));
		}
		
		return dlg;
	}
	
	@Override
	protected WaitingDialog hideProgress(){
		WaitingDialog dlg = super.hideProgress();
		return dlg;
	}


	protected UserPublishHelper createPresenter(){
		View contentView = findViewById(R.id.layout_content);
		
		UserPublishHelper presenter = null != contentView ? new UserPublishHelper(contentView) : null;
		if(null != presenter){
			// The casts select the two setListener overloads, so this activity gets both item
			// events and data callbacks.
			presenter.setListener((ImageLoadListener) this);
			presenter.setListener((DataListener) this);
		}
		
		return presenter;
	}


	
	protected void refreshNeeds(){
		if(null != needsPresenter){
			needsPresenter.reload();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_publish_needs_list);
		
		needsPresenter = createPresenter();
		if(null == needsPresenter){
			onBackAction();
		}else{
			onLoadData();
		}
	}
}
