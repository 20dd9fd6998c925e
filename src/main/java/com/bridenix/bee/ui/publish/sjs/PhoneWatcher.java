/*
 * Passes each text string given to onText, unchanged, to its owning SjsEditPage's setPhone method.
 */
package com.bridenix.bee.ui.publish.sjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneWatcher extends FieldTextWatcher {
	final SjsEditPage owner;

	PhoneWatcher(SjsEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
