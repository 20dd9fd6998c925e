/*
 * Listener handed to the catalog's type-name lookup in ServicesBrowserPanel. When that request
 * succeeds, it calls the owning panel's loadCaption again.
 */
package com.bridenix.bee.ui.publish.services2;

import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;

class ReloadCallback extends DelegatingListener {
	final ServicesBrowserPanel owner;

	ReloadCallback(ServicesBrowserPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected void onSuccess(DataRequest request, DataResponse response) {
		owner.loadCaption();
	}
}
