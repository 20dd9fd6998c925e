/*
 * Hands the field's text to ServicesEditPage.setContacts after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	ContactsWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
