package com.bridenix.bee.ui.publish.profession;

import android.text.Editable;
import android.text.TextWatcher;

class ContactsTextWatcher implements TextWatcher {
	final EditJszjHolder owner;
	ContactsTextWatcher(EditJszjHolder owner) { this.owner = owner; }
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override public void afterTextChanged(Editable s) { owner.setContacts(s.toString()); }
}
