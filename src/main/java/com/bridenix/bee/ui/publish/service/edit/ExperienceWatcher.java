/*
 * Hands the field's text to ServiceEditHolder.setExperience after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class ExperienceWatcher extends FieldTextWatcher {
	final ServiceEditHolder owner;

	ExperienceWatcher(ServiceEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setExperience(text);
	}
}
