/*
 * Hands the field's text to ZcsEditPanel.setDetailInfo after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.property;

import com.bridenix.bee.ui.FieldTextWatcher;

class ZcsDetailWatcher extends FieldTextWatcher {
	final ZcsEditPanel owner;

	ZcsDetailWatcher(ZcsEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
