/*
 * Hands the field's text to ServicesEditForm.setDetailInfo after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.filter;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailTextWatcher extends FieldTextWatcher {
	private final ServicesEditForm owner;

	DetailTextWatcher(ServicesEditForm owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
