/*
 * Passes each text string given to onText, unchanged, to its owning SjsEditPage's setPriceRange
 * method.
 */
package com.bridenix.bee.ui.publish.sjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class PriceWatcher extends FieldTextWatcher {
	final SjsEditPage owner;

	PriceWatcher(SjsEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPriceRange(text);
	}
}
