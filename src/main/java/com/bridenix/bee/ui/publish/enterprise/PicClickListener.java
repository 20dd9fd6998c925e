/*
 * Click handler for the picture view that reports the holder's current picture string under the
 * PIC key, exactly as DefaultPicClickListener does.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class PicClickListener implements View.OnClickListener {

	PicClickListener(EnterpriseEditHolder holder) {
		owner = holder;
	}

	@Override
	public void onClick(View v) {
		String pic = owner.getPicture();
		owner.onFieldChanged(PublishParam.PIC, pic, v);

	}

	final EnterpriseEditHolder owner;

}
