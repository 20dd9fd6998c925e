/*
 * Passes each text string given to onText, unchanged, to its owning ServicesEditPage's setPhone
 * method.
 */
package com.bridenix.bee.ui.publish.services.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneTextWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	PhoneTextWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
