/*
 * Passes each text string given to onText, unchanged, to its owning EditServicesView's
 * setDetailInfo method.
 */
package com.bridenix.bee.ui.publish.services3;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailWatcher extends FieldTextWatcher {
	final EditServicesView owner;

	DetailWatcher(EditServicesView owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
