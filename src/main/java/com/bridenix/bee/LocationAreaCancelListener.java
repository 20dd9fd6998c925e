/*
 * Cancel handler for a dialog of the location area activity: when the dialog is cancelled rather
 * than answered, the activity's back action runs.
 */
package com.bridenix.bee;

import android.content.DialogInterface;

class LocationAreaCancelListener implements DialogInterface.OnCancelListener {
	final CLocationAreaActivity locationActivity;
	
	LocationAreaCancelListener( CLocationAreaActivity locationActivity){
		this.locationActivity = locationActivity;
	}
	

	@Override
	public void onCancel(DialogInterface dialog) {
		locationActivity.onBackAction();
	}
}
