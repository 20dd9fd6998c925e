/*
 * Hands the field's text to ServiceEditHolder.setPriceRange after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class PriceWatcher extends FieldTextWatcher {
	final ServiceEditHolder owner;

	PriceWatcher(ServiceEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPriceRange(text);
	}
}
