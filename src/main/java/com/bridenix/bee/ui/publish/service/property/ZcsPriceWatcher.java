/*
 * Hands the field's text to ZcsEditPanel.setPriceRange after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.property;

import com.bridenix.bee.ui.FieldTextWatcher;

class ZcsPriceWatcher extends FieldTextWatcher {
	final ZcsEditPanel owner;

	ZcsPriceWatcher(ZcsEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPriceRange(text);
	}
}
