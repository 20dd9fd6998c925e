/*
 * Previews a publish entry through a UserPublishTitleHelper and lets the user edit it.
 * PUBLISH_EDIT opens the needs editor (request 302) when isNeedsExtern is true, and the publish
 * editor (request 202) otherwise. A successful result from either carries the edited CPublishInfo,
 * which replaces the preview through updatePreview. onCreate backs out when loadPreview fails.
 */
package com.bridenix.bee.activitys.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.activitys.publish.CPublishPreviewActivity;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.ui.publish.PublishPage;
import com.bridenix.bee.ui.publish.user.UserPublishTitleHelper;

public class CUserPublishPreviewActivity extends CPublishPreviewActivity {


	@Override
	protected PublishPage createPreview(CPublishParam preview){
		View previewZone = findViewById(R.id.layout_preview);
		
		// Null when the layout has no R.id.layout_preview view.
		PublishPage presenter = null != previewZone ? new UserPublishTitleHelper(previewZone, preview) : null;
		if(null != presenter){
			presenter.setListener((ImageLoadListener) this);
		}
		
		return presenter;
	}
	
	@Override
	public void onImageLoaded(String eventCode, ElementData element,
			View host){
		if("com.bridenix.bee.action.users.PUBLISH_EDIT".equals(eventCode)){
			// The element is cast without a check, so this event must carry a CPublishInfo.
			CPublishInfo preview = (CPublishInfo) element;
			
			if(preview.isNeedsExtern()){
				AppNavigator.startNeedsEditor(this, preview, 302);	
			}else{
				AppNavigator.startPublishEditor(this, preview, 202);
			}
			
			return;
		}
		
		super.onImageLoaded(eventCode, element, host);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		switch(requestCode){
		
		case 202:
		case 302:
			// A cancelled edit falls through to the base handler; on success a null intent still
			// calls updatePreview with null.
			if(RESULT_OK == resultCode){
				CPublishInfo preview = null != data ? 
						(CPublishInfo) data.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO") : null;
				updatePreview(preview);
				return;
			}
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_publish_preview);
		
		if(loadPreview()){
			onLoadData();
		}else{
			onBackAction();
		}
	}
}
