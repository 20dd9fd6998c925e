/*
 * Forwards a click on the negative button view to the dialog's handleButtonClick with
 * BUTTON_NEGATIVE.
 */
package com.bridenix.bee.ui.dlg;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
	final AlertDialog dialog;
	
	NegativeButtonListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.handleButtonClick(DialogInterface.BUTTON_NEGATIVE);
	}
	
	
}
