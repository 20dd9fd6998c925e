/*
 * Passes each text string given to onText, unchanged, to its owning EditServicesView's setContacts
 * method.
 */
package com.bridenix.bee.ui.publish.services3;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsWatcher extends FieldTextWatcher {
	final EditServicesView owner;

	ContactsWatcher(EditServicesView owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
