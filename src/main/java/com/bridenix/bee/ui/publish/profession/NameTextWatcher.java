package com.bridenix.bee.ui.publish.profession;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
	final EditJszjHolder owner;
	NameTextWatcher(EditJszjHolder owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setUserName(s.toString()); }
}
