/*
 * Cancel listener for the needs list's waiting dialog: it runs the activity's back action, so
 * cancelling the dialog leaves the screen.
 */
package com.bridenix.bee.activitys.users;

import android.content.DialogInterface;

class NeedsCancelListener implements DialogInterface.OnCancelListener {

	final CUserNeedsListActivity activity;

	NeedsCancelListener(CUserNeedsListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dlg){
		activity.onBackAction();
	}
}
