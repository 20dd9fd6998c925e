/*
 * Positive-button handler of the power-off dialog: it closes the dialog, then passes the captured
 * item to PowerTogglePage.confirmPowerOff, which sends the request when the item has an id.
 */
package com.bridenix.bee.ui.publish.query;

import android.content.DialogInterface;

import com.bridenix.bee.data.publish.CPublishInfo;

class ConfirmPowerOffListener implements DialogInterface.OnClickListener{
	final PowerTogglePage outer;
	private final CPublishInfo info;
	ConfirmPowerOffListener(PowerTogglePage powerTogglePage,CPublishInfo info) {
		outer = powerTogglePage;
		this.info=info;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.confirmPowerOff(info);
	}
}
