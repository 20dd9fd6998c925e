/*
 * Hands the field's full text to EnterpriseEditHolder.setDetailInfo after every change, or null
 * without an Editable.
 */
package com.bridenix.bee.ui.publish.enterprise;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailTextWatcher extends FieldTextWatcher {
	private final EnterpriseEditHolder owner;

	DetailTextWatcher(EnterpriseEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
