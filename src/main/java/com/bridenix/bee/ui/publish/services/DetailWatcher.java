package com.bridenix.bee.ui.publish.services;

import android.text.Editable;
import android.text.TextWatcher;

class DetailWatcher implements TextWatcher {
	final ServicesEditPage owner;
	DetailWatcher(ServicesEditPage owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setDetailInfo(s.toString()); }
}
