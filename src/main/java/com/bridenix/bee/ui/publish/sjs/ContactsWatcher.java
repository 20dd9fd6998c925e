/*
 * Passes each text string given to onText, unchanged, to its owning SjsEditPage's setContacts
 * method.
 */
package com.bridenix.bee.ui.publish.sjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsWatcher extends FieldTextWatcher {
	final SjsEditPage owner;

	ContactsWatcher(SjsEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
