/*
 * Click handler that reports the holder's current level string, with the clicked view, to the
 * holder's onFieldChanged under the LEVEL key.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class LevelClickListener implements View.OnClickListener {

	LevelClickListener(EnterpriseEditHolder holder) {
		owner = holder;
	}

	@Override
	public void onClick(View v) {
		String level = owner.getLevel();
		owner.onFieldChanged(PublishParam.LEVEL, level, v);

	}

	final EnterpriseEditHolder owner;

}
