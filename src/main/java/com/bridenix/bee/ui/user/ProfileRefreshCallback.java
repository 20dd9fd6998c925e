/*
 * A DelegatingListener for a portrait upload. On success it reads the response message as the new
 * picture URL and asks the owning UserEditView to submit that URL as the user's portrait.
 */
package com.bridenix.bee.ui.user;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.webxml.MessageResult;

/**
 * 头像上传完成后的回调
 */
class ProfileRefreshCallback extends DelegatingListener {
	
	final UserEditView owner;
	
	ProfileRefreshCallback(final UserEditView owner, final DataListener listener) {
		// The listener given to updatePortrait for the upload; it is handed to the
		// DelegatingListener base.
		super(listener);
		
		this.owner = owner;
	}
	
	@Override
	protected void onSuccess(final DataRequest request, final DataResponse response) {
		// Assumes the upload response is a MessageResult; any other type throws
		// ClassCastException.
		final String pic = ((MessageResult)response).getMessage();
		
		// 提交更新请求
		this.owner.updatePortrait(pic, (DataListener) null);
	}
}
