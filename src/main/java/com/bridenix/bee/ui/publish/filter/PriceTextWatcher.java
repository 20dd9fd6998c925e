/*
 * Hands the field's text to ServicesEditForm.setPriceRange after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.filter;

import com.bridenix.bee.ui.FieldTextWatcher;

class PriceTextWatcher extends FieldTextWatcher {
	private final ServicesEditForm owner;

	PriceTextWatcher(ServicesEditForm owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPriceRange(text);
	}
}
