/*
 * Hands the field's text to ServicesEditPage.setDetailInfo after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	DetailWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
