/*
 * Dialog button handler that only dismisses the dialog; the stored home activity is not touched
 * when the button is clicked.
 */
package com.bridenix.bee;

import android.content.DialogInterface;

class HomeDialogDismissListener implements DialogInterface.OnClickListener {

	final CHomeActivity homeActivity;
	
	HomeDialogDismissListener(CHomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
