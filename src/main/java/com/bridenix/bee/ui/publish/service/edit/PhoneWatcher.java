/*
 * Hands the field's text to ServiceEditHolder.setPhone after each change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneWatcher extends FieldTextWatcher {
	final ServiceEditHolder owner;

	PhoneWatcher(ServiceEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
