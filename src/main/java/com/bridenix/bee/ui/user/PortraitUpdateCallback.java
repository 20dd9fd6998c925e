/*
 * A DelegatingListener used when a portrait URL update is submitted. On success it shows the
 * edit-success toast and reloads the portrait from the picture URL of the user info captured at
 * submit time.
 */
package com.bridenix.bee.ui.user;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.users.CUsersInfo;

/**
 * 头像更新回调
 */
class PortraitUpdateCallback extends DelegatingListener {
	
	final UserEditView owner;
	/**
	 * The user info that updatePortrait filled into the update parameters; its picture URL is
	 * reloaded on success.
	 */
	private final CUsersInfo userInfo;
	
	PortraitUpdateCallback(final UserEditView owner, 
			final DataListener listener, 
			final CUsersInfo info) {
		// Only success is handled here; the caller's listener goes to the DelegatingListener base.
		super(listener);
		
		this.owner = owner;
		this.userInfo = info;
	}
	
	/**
	 * The reload goes through showPortrait, so a missing portrait view skips it.
	 */
	@Override
	protected void onSuccess(final DataRequest request, final DataResponse response) {
		// 本地提示成功然后调用加载头像
		this.owner.showToast(R.string.prompt_users_edit_success);
		// 修改头像图片的显示地址
		this.owner.showPortrait(this.userInfo.getPic());
	}
}
