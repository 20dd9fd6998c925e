/*
 * Passes each text string given to onText, unchanged, to its owning EditServicesView's setUserAge
 * method.
 */
package com.bridenix.bee.ui.publish.services3;

import com.bridenix.bee.ui.FieldTextWatcher;

class AgeWatcher extends FieldTextWatcher {
	final EditServicesView owner;

	AgeWatcher(EditServicesView owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setUserAge(text);
	}
}
