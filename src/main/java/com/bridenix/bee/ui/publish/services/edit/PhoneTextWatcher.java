package com.bridenix.bee.ui.publish.services.edit;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
	final ServicesEditPage owner;
	PhoneTextWatcher(ServicesEditPage owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setPhone(s.toString()); }
}
