/*
 * Hands the field's text to ServicesEditPage.setUserName after each change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class NameWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	NameWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setUserName(text);
	}
}
