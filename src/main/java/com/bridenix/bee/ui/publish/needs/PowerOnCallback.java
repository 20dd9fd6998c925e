/*
 * Handles success of a need power-on request. Unlike the power-off callback, it first passes the
 * response to the base listener. It then sets the power flag on the holder's current CPublishInfo,
 * refreshes the toggle and shows a toast. With no bound data, only the base handling runs.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.Context;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.launch.AppNavigator;

class PowerOnCallback extends DelegatingListener{
	final NeedsPowerHolder owner;
	PowerOnCallback(NeedsPowerHolder owner){this.owner = owner;}
	@Override
	protected void onSuccess(DataRequest req, DataResponse resp) {
		super.onSuccess(req, resp);
		CPublishInfo info = (CPublishInfo)owner.getData();
		if(info != null){
			info.setPowerOn(true);
			owner.refresh();
			
			Context context = owner.getContext();
			AppNavigator.showToastRes(context, R.string.prompt_publish_needs_poweron);
		}
	}
}
