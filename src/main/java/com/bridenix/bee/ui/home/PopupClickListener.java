/*
 * Hides the TopPanel popup on any click of the popup layout, where TopPanel installs it.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	final TopPanel panel;

	PopupClickListener(TopPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.setVisible(false);
	}
}
