/*
 * Passes each text string given to onText, unchanged, to its owning EditServicesView's
 * setExperience method.
 */
package com.bridenix.bee.ui.publish.services3;

import com.bridenix.bee.ui.FieldTextWatcher;

class ExperienceWatcher extends FieldTextWatcher {
	final EditServicesView owner;

	ExperienceWatcher(EditServicesView owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setExperience(text);
	}
}
