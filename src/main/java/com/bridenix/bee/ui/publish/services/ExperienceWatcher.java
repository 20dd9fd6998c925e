/*
 * Hands the field's text to ServicesEditPage.setExperience after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class ExperienceWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	ExperienceWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setExperience(text);
	}
}
