/*
 * Hands the field's text to ServiceEditHolder.setDetailInfo after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.service.edit;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailWatcher extends FieldTextWatcher {
	final ServiceEditHolder owner;

	DetailWatcher(ServiceEditHolder owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
