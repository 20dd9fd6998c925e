package com.bridenix.bee.ui.publish.filter;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
	private final ServicesEditForm owner;

	PriceTextWatcher(ServicesEditForm owner) {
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
		owner.setPriceRange(editable != null ? editable.toString() : null);
	}
}
