/*
 * Passes each text string given to onText, unchanged, to its owning EditServicesView's setBusScope
 * method.
 */
package com.bridenix.bee.ui.publish.services3;

import com.bridenix.bee.ui.FieldTextWatcher;

class BusinessScopeWatcher extends FieldTextWatcher {
	final EditServicesView owner;

	BusinessScopeWatcher(EditServicesView owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setBusScope(text);
	}
}
