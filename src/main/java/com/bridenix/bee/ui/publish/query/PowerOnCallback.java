/*
 * When a power-on request succeeds, it passes the response to the superclass handler, then marks
 * the page's current item as powered on, redraws the page and shows a toast.
 */
package com.bridenix.bee.ui.publish.query;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.launch.AppNavigator;

class PowerOnCallback extends DelegatingListener{
	final PowerTogglePage outer;
	@Override
	protected void onSuccess(DataRequest request, DataResponse data) {
		super.onSuccess(request, data);
		// The page data is read when the response arrives. Null data skips all updates.
		CPublishInfo info=(CPublishInfo)outer.getData();
		if (info!=null) {
			info.setPowerOn(true);
			outer.refresh();
			AppNavigator.showToastRes(outer.getContext(), R.string.prompt_publish_services_poweron);
		}
	}

	PowerOnCallback(PowerTogglePage powerTogglePage) {
		outer = powerTogglePage;
	}
}
