package com.bridenix.bee.ui.publish.service.property;

import android.text.Editable;
import android.text.TextWatcher;

class ZcsPhoneWatcher implements TextWatcher {
	final ZcsEditPanel owner;
	ZcsPhoneWatcher(ZcsEditPanel owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setPhone(s.toString()); }
}
