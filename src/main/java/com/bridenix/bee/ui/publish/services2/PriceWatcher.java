/*
 * Passes each text string given to onText, unchanged, to its owning PublishEditPanel's
 * setPriceRange method.
 */
package com.bridenix.bee.ui.publish.services2;

import com.bridenix.bee.ui.FieldTextWatcher;

class PriceWatcher extends FieldTextWatcher {
	final PublishEditPanel owner;

	PriceWatcher(PublishEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPriceRange(text);
	}
}
