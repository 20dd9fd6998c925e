/*
 * Dialog button handler that only dismisses the dialog; the stored home activity is not used by
 * onClick.
 */
package com.bridenix.bee;

import android.content.DialogInterface;

class HomeDialogCancelListener implements DialogInterface.OnClickListener {

	final CHomeActivity homeActivity;
	
	HomeDialogCancelListener( CHomeActivity homeActivity ){
		this.homeActivity = homeActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
