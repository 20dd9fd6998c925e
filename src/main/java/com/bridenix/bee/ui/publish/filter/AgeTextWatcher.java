/*
 * Hands the field's text to ServicesEditForm.setUserAge after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.filter;

import com.bridenix.bee.ui.FieldTextWatcher;

class AgeTextWatcher extends FieldTextWatcher {
	private final ServicesEditForm owner;

	AgeTextWatcher(ServicesEditForm owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setUserAge(text);
	}
}
