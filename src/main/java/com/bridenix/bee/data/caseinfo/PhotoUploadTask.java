/*
 * Wraps a DataListener for a single photo upload. DelegatingListener forwards the callbacks to
 * that listener. On success the response message is stored as the photo's picture url.
 */
package com.bridenix.bee.data.caseinfo;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.webxml.MessageResult;
import com.norvelio.lib.system.CMCLog;

class PhotoUploadTask extends DelegatingListener {

	final CCasePhoto photo;
	
	PhotoUploadTask(CCasePhoto photo, DataListener listener) {
		super(listener);
		this.photo = photo;
	}
	
	@Override
	protected void onSuccess(DataRequest request, DataResponse response) {
		// The delegate is notified first, so it still sees the photo's old url. The cast requires
		// the response to be a MessageResult.
		super.onSuccess(request, response);
		MessageResult result = (MessageResult)response;
		String path = result.getMessage();
		CMCLog.logInfo("upload case picture success! path=%s", path);
		photo.setPicUrl(path);
	}
}
