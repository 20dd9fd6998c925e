/*
 * Flips the TopPanel popup between shown and hidden on each click of the search-bar submit button.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final TopPanel panel;

	ToggleClickListener(TopPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.togglePopup();
	}
}
