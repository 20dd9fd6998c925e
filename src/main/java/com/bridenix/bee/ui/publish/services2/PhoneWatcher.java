/*
 * Passes each text string given to onText, unchanged, to its owning PublishEditPanel's setPhone
 * method.
 */
package com.bridenix.bee.ui.publish.services2;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneWatcher extends FieldTextWatcher {
	final PublishEditPanel owner;

	PhoneWatcher(PublishEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
