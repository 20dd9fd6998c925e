/*
 * Passes each text string given to onText, unchanged, to its owning SjsEditPage's setDetailInfo
 * method.
 */
package com.bridenix.bee.ui.publish.sjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailWatcher extends FieldTextWatcher {
	final SjsEditPage owner;

	DetailWatcher(SjsEditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onText(String text) {
		owner.setDetailInfo(text);
	}
}
