/*
 * Hands the field's text to ServicesEditPage.setUserAge after each change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class AgeWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	AgeWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setUserAge(text);
	}
}
