/*
 * Passes each text string given to onText, unchanged, to its owning ServicesEditPage's
 * setDetailInfo method.
 */
package com.bridenix.bee.ui.publish.services.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailTextWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	DetailTextWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
