/*
 * Hands the field's text to ServicesEditForm.setEquipType after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.filter;

import com.bridenix.bee.ui.FieldTextWatcher;

class EquipTypeTextWatcher extends FieldTextWatcher {
	private final ServicesEditForm owner;

	EquipTypeTextWatcher(ServicesEditForm owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setEquipType(text);
	}
}
