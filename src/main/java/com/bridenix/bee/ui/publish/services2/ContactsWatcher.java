/*
 * Passes each text string given to onText, unchanged, to its owning PublishEditPanel's setContacts
 * method.
 */
package com.bridenix.bee.ui.publish.services2;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsWatcher extends FieldTextWatcher {
	final PublishEditPanel owner;

	ContactsWatcher(PublishEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
