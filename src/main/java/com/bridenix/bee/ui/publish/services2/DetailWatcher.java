/*
 * Passes each text string given to onText, unchanged, to its owning PublishEditPanel's
 * setDetailInfo method.
 */
package com.bridenix.bee.ui.publish.services2;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailWatcher extends FieldTextWatcher {
	final PublishEditPanel owner;

	DetailWatcher(PublishEditPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
