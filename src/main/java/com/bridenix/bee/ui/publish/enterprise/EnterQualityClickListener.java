/*
 * Click handler that reports the holder's current enterprise-quality string under the
 * ENTER_QUALITY key; the holder also attaches a text watcher to the same view.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class EnterQualityClickListener implements View.OnClickListener {

	EnterQualityClickListener(EnterpriseEditHolder holder) {
		owner = holder;
	}

	@Override
	public void onClick(View v) {
		String quality = owner.getEnterQuality();
		owner.onFieldChanged(PublishParam.ENTER_QUALITY, quality, v);

	}

	final EnterpriseEditHolder owner;

}
