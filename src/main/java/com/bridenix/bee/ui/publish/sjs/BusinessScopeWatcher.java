/*
 * Passes each text string given to onText, unchanged, to its owning SjsEditPage's setBusScope
 * method.
 */
package com.bridenix.bee.ui.publish.sjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class BusinessScopeWatcher extends FieldTextWatcher {
	final SjsEditPage owner;

	BusinessScopeWatcher(SjsEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setBusScope(text);
	}
}
