/*
 * Hands the field's text to ServicesEditPage.setBusScope after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.services;

import com.bridenix.bee.ui.FieldTextWatcher;

class BusinessScopeWatcher extends FieldTextWatcher {
	final ServicesEditPage owner;

	BusinessScopeWatcher(ServicesEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setBusScope(text);
	}
}
