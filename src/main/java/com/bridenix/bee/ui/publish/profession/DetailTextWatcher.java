/*
 * Hands the field's text to EditJszjHolder.setDetailInfo after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.profession;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailTextWatcher extends FieldTextWatcher {
	final EditJszjHolder owner;

	DetailTextWatcher(EditJszjHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
