/*
 * Passes each text string given to onText, unchanged, to its owning EditServicesView's setUserName
 * method.
 */
package com.bridenix.bee.ui.publish.services3;

import com.bridenix.bee.ui.FieldTextWatcher;

class NameWatcher extends FieldTextWatcher {
	final EditServicesView owner;

	NameWatcher(EditServicesView owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setUserName(text);
	}
}
