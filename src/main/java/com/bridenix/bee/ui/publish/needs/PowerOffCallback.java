/*
 * Handles success of a need power-off request. It clears the power flag on whatever CPublishInfo
 * the holder is bound to at that moment, redraws the holder and shows a confirmation toast. When
 * the holder has no data, nothing happens.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.launch.AppNavigator;

class PowerOffCallback extends DelegatingListener{
	final NeedsPowerHolder owner;
	PowerOffCallback(NeedsPowerHolder owner){
		this.owner = owner;
	}
	@Override
	protected void onSuccess(DataRequest req, DataResponse resp) {

		CPublishInfo info = (CPublishInfo)owner.getData();
		if(info != null){
			info.setPowerOn(false);
			owner.refresh();
			
			Context context = owner.getContext();
			AppNavigator.showToastRes(context, R.string.prompt_publish_needs_poweroff);
		}
	}
}
