/*
 * Calls back into PersonalPage to redraw the needs count after a needs list load succeeds.
 * PersonalPage creates one only when no needs list is cached and the user is logged in.
 */
package com.bridenix.bee.ui.home;

import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;

class NeedsCountListener extends DelegatingListener {
	final PersonalPage page;
	
	NeedsCountListener(PersonalPage page) {
		this.page = page;
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.DelegatingListener#onSuccess(com.bridenix.bee.data.DataRequest, com.bridenix.bee.data.DataResponse)
	 */
	@Override
	protected void onSuccess(DataRequest request, DataResponse response) {
		page.refreshNeedsCount();
	}
}
