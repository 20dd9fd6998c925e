/*
 * Hands the field's text to EditJszjHolder.setContacts after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.profession;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsTextWatcher extends FieldTextWatcher {
	final EditJszjHolder owner;

	ContactsTextWatcher(EditJszjHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
