/*
 * Hands the field's text to EditJszjHolder.setPhone after each change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.profession;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneTextWatcher extends FieldTextWatcher {
	final EditJszjHolder owner;

	PhoneTextWatcher(EditJszjHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
