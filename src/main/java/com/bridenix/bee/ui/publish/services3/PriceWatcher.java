/*
 * Passes each text string given to onText, unchanged, to its owning EditServicesView's
 * setPriceRange method.
 */
package com.bridenix.bee.ui.publish.services3;

import com.bridenix.bee.ui.FieldTextWatcher;

class PriceWatcher extends FieldTextWatcher {
	final EditServicesView owner;

	PriceWatcher(EditServicesView owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPriceRange(text);
	}
}
