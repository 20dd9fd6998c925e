/*
 * Forwards a click on the submit-publish button to TopPanel.onImageLoaded as the publish SUBMIT
 * action, with no data and the clicked view as sender.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

class SubmitPublishClickListener implements View.OnClickListener {
	final TopPanel panel;
	
	SubmitPublishClickListener(TopPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.onImageLoaded("com.bridenix.bee.action.publish.SUBMIT", null, v);
	}
}
