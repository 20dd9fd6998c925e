/*
 * Hands the field's text to ServicesEditForm.setContacts after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.filter;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsTextWatcher extends FieldTextWatcher {
	private final ServicesEditForm owner;

	ContactsTextWatcher(ServicesEditForm owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
