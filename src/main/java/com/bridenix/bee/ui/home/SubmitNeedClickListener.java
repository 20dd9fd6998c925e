/*
 * Forwards a click on the submit-need button to TopPanel.onImageLoaded as the needs SUBMIT action,
 * with no data and the clicked view as sender.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

class SubmitNeedClickListener implements View.OnClickListener {
	final TopPanel panel;

	SubmitNeedClickListener(TopPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.onImageLoaded("com.bridenix.bee.action.needs.SUBMIT", null, v);
	}
}
