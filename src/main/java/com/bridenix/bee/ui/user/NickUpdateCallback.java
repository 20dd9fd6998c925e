/*
 * A DelegatingListener wrapped around a caller's listener for nickname updates. On success it
 * shows the edit-success toast on the owning UserEditView. It then shows the nickname read from
 * the user info captured when the update was submitted.
 */
package com.bridenix.bee.ui.user;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DelegatingListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.users.CUsersInfo;

/**
 * 昵称更新回调
 */
class NickUpdateCallback extends DelegatingListener {
	
	final UserEditView owner;
	/**
	 * The CUsersInfo that updateNick filled into the update parameters; the nickname shown on
	 * success comes from this object.
	 */
	private final CUsersInfo userInfo;
	
	NickUpdateCallback(final UserEditView owner, 
			final DataListener listener, 
			final CUsersInfo info) {
		// Only onSuccess is overridden here; the wrapped listener is handed to the
		// DelegatingListener base.
		super(listener);
		
		this.owner = owner;
		this.userInfo = info;
	}
	
	@Override
	protected void onSuccess(final DataRequest request, final DataResponse response) {
		this.owner.showToast(R.string.prompt_users_edit_success);
		// 修改昵称
		this.owner.showNick(this.userInfo.getNickName());
	}
}
