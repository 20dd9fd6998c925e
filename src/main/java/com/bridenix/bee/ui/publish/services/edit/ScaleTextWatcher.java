/*
 * Passes each text string given to onText, unchanged, to its owning ServicesEditPage's setScale
 * method.
 */
package com.bridenix.bee.ui.publish.services.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class ScaleTextWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	ScaleTextWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setScale(text);
	}
}
