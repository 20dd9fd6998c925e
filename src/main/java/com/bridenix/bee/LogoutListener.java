/*
 * Confirm handler for logging out. It dismisses the dialog, logs out the current user through the
 * shared user manager, and reloads the home activity. When no user manager is available, only the
 * dismissal happens.
 */
package com.bridenix.bee;

import android.content.DialogInterface;

import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.UserManager;

class LogoutListener implements DialogInterface.OnClickListener {
	
	final CHomeActivity homeActivity;
	
	LogoutListener( CHomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserManager userManager = AppManagers.getUserManager( );
		if( userManager != null ){
		    userManager.logoutCurrent( null );
		    homeActivity.onLoadData();
		}
	}

}
