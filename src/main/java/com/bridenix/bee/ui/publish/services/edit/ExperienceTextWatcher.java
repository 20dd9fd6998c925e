/*
 * Passes each text string given to onText, unchanged, to its owning ServicesEditPage's
 * setExperience method.
 */
package com.bridenix.bee.ui.publish.services.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class ExperienceTextWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	ExperienceTextWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setExperience(text);
	}
}
