/*
 * Listener that forwards results to a wrapped listener and, on failure, clears the owning
 * UserManager's user data after the wrapped listener is notified.
 */
package com.bridenix.bee.data.users;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DelegatingListener;

class UsersObserver extends DelegatingListener
{
	final UserManager owner;
	UsersObserver(UserManager owner, DataListener dst)
	{
		super( dst );
		this.owner = owner;
	}
	
	//一旦发生失败，则清除用户数据
	@Override
	protected void onFailure(DataRequest req, DataResponse resp)
	{
		super.onFailure(req, resp);
		owner.clearUserData();
	}
}
