/*
 * Passes each text string given to onText, unchanged, to its owning ServicesEditPage's setContacts
 * method.
 */
package com.bridenix.bee.ui.publish.services.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsTextWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	ContactsTextWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
