/*
 * Hands the field's full text to EnterpriseEditHolder.setEnterQuality after every change, or null
 * without an Editable.
 */
package com.bridenix.bee.ui.publish.enterprise;

import com.bridenix.bee.ui.FieldTextWatcher;

class EnterQualityTextWatcher extends FieldTextWatcher {
	private final EnterpriseEditHolder owner;

	EnterQualityTextWatcher(EnterpriseEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setEnterQuality(text);
	}
}
