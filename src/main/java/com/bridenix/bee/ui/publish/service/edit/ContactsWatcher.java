/*
 * Hands the field's text to ServiceEditHolder.setContacts after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsWatcher extends FieldTextWatcher {
	final ServiceEditHolder owner;

	ContactsWatcher(ServiceEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
