/*
 * Passes each text string given to onText, unchanged, to its owning ServicesEditPage's
 * setPriceRange method.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class PriceWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	PriceWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPriceRange(text);
	}
}
