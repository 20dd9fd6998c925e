/*
 * Hands the field's text to EditJszjHolder.setUserName after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.profession;

import com.bridenix.bee.ui.FieldTextWatcher;

class NameTextWatcher extends FieldTextWatcher {
	final EditJszjHolder owner;

	NameTextWatcher(EditJszjHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setUserName(text);
	}
}
