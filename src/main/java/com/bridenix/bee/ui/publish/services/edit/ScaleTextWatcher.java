package com.bridenix.bee.ui.publish.services.edit;

import android.text.Editable;
import android.text.TextWatcher;

class ScaleTextWatcher implements TextWatcher {
	final ServicesEditPage owner;
	ScaleTextWatcher(ServicesEditPage owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setScale(s.toString()); }
}
