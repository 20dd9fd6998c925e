/*
 * Hands the field's text to ServicesEditPage.setPhone after each change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	PhoneWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
