/*
 * Forwards a click on the positive button view to the dialog's handleButtonClick with
 * BUTTON_POSITIVE.
 */
package com.bridenix.bee.ui.dlg;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
	final AlertDialog dialog;
	
	PositiveButtonListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.handleButtonClick(DialogInterface.BUTTON_POSITIVE);
	}
}
