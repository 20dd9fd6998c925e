/*
 * Forwards a click on the picture view to the owning edit panel as a PIC field change, passing the
 * panel's current picture value.
 */
package com.bridenix.bee.ui.publish.services2;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class PicClickListener implements View.OnClickListener {
	final PublishEditPanel owner;

	PicClickListener(PublishEditPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String origin = owner.getPicture();
		owner.onFieldChanged(PublishParam.PIC, origin, v);
	}
}
