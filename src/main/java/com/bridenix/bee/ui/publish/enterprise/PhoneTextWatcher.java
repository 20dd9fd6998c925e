/*
 * Hands the field's text to EnterpriseEditHolder.setPhone after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.enterprise;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneTextWatcher extends FieldTextWatcher {
	private final EnterpriseEditHolder owner;

	PhoneTextWatcher(EnterpriseEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
