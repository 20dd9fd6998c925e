/*
 * Request listener that, on success, has its query holder look up and set the caption again once
 * the catalog request completes.
 */
package com.bridenix.bee.ui.publish.query;

import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;

class ReloadCallback extends DelegatingListener{
	final PublishQueryHolder owner;
	ReloadCallback(PublishQueryHolder owner){this.owner = owner;}
	@Override
	protected void onSuccess(DataRequest req, DataResponse resp) {
		owner.loadCaption();
	}
}
