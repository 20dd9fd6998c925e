/*
 * Hands the field's text to ZcsEditPanel.setContacts after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.property;

import com.bridenix.bee.ui.FieldTextWatcher;

class ZcsContactsWatcher extends FieldTextWatcher {
	final ZcsEditPanel owner;

	ZcsContactsWatcher(ZcsEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setContacts(text);
	}
}
