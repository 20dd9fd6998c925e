/*
 * Passes each text string given to onText, unchanged, to its owning PublishEditPanel's
 * setExperience method.
 */
package com.bridenix.bee.ui.publish.services2;

import com.bridenix.bee.ui.FieldTextWatcher;

class ExperienceWatcher extends FieldTextWatcher {
	final PublishEditPanel owner;

	ExperienceWatcher(PublishEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setExperience(text);
	}
}
