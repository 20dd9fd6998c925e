package com.bridenix.bee.ui.publish.filter;

import android.text.Editable;
import android.text.TextWatcher;

class DetailTextWatcher implements TextWatcher {
	private final ServicesEditForm owner;

	DetailTextWatcher(ServicesEditForm owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		owner.setDetailInfo(editable != null ? editable.toString() : null);
	}
}
