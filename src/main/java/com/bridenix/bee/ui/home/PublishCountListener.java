/*
 * Watches the services load started by PersonalPage.refreshPublishCount and has the page recount
 * once the load finishes with status 0 and response code 0.
 */
package com.bridenix.bee.ui.home;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;

class PublishCountListener implements DataListener {
	final PersonalPage page;
	
	PublishCountListener(PersonalPage page) {
		this.page = page;
	}


	@Override
	public void onStart(DataRequest request) {
	}

	@Override
	public void onProgress(DataRequest request, int progress) {
	}

	@Override
	public void onFinish(DataRequest request, int status, DataResponse response) {
		// -2 stands for a missing response
		final int code = response != null ? response.getCode() : -2;
		// Any nonzero status or code leaves the page untouched, and so does a missing response,
		// because -2 is nonzero.
		if (status == 0 && code == 0) {
			page.refreshPublishCount();
		}
	}

}
