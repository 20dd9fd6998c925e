/*
 * Hands the field's full text to EnterpriseEditHolder.setContacts after every change, or null
 * without an Editable.
 */
package com.bridenix.bee.ui.publish.enterprise;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsTextWatcher extends FieldTextWatcher {
	private final EnterpriseEditHolder owner;

	ContactsTextWatcher(EnterpriseEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
