package com.bridenix.bee.ui.publish.sjs;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneWatcher implements TextWatcher {
	final SjsEditPage owner;
	PhoneWatcher(SjsEditPage owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setPhone(s.toString()); }
}
