package com.bridenix.bee.launch;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	/**
	 * Only closes the dialog. callPhone uses it for the cancel button.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
