/*
 * Hands the field's text to ServicesEditForm.setPhone after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.filter;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneTextWatcher extends FieldTextWatcher {
	private final ServicesEditForm owner;

	PhoneTextWatcher(ServicesEditForm owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
