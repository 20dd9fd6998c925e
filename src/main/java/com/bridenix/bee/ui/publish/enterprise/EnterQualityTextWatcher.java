package com.bridenix.bee.ui.publish.enterprise;

import android.text.Editable;
import android.text.TextWatcher;

class EnterQualityTextWatcher implements TextWatcher {
	private final EnterpriseEditHolder owner;

	EnterQualityTextWatcher(EnterpriseEditHolder owner) {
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
		owner.setEnterQuality(editable != null ? editable.toString() : null);
	}
}
