/*
 * Dialog OK handler for turning a need on: it closes the dialog first, then asks the holder to
 * send the power-on request for the info captured when the dialog was built.
 */
package com.bridenix.bee.ui.publish.needs;

import android.content.DialogInterface;

import com.bridenix.bee.data.publish.CPublishInfo;

class PowerOnClickListener implements DialogInterface.OnClickListener{
	final NeedsPowerHolder owner;
	private final CPublishInfo info;
	PowerOnClickListener(NeedsPowerHolder owner, CPublishInfo info){
		this.owner = owner;
		this.info = info;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.powerOn(info);
	}
}
