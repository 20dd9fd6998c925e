package com.bridenix.bee.ui.publish.services3;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneWatcher implements TextWatcher {
	final EditServicesView owner;
	PhoneWatcher(EditServicesView owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setPhone(s.toString()); }
}
