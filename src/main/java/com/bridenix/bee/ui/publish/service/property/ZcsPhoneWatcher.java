/*
 * Hands the field's text to ZcsEditPanel.setPhone after each change, or null without an Editable.
 */
package com.bridenix.bee.ui.publish.service.property;

import com.bridenix.bee.ui.FieldTextWatcher;

class ZcsPhoneWatcher extends FieldTextWatcher {
	final ZcsEditPanel owner;

	ZcsPhoneWatcher(ZcsEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setPhone(text);
	}
}
