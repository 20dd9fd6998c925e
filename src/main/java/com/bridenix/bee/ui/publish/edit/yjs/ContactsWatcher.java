package com.bridenix.bee.ui.publish.edit.yjs;

import android.text.Editable;
import android.text.TextWatcher;

class ContactsWatcher implements TextWatcher {
    private final EditServicesHolder owner;

    ContactsWatcher(EditServicesHolder owner) {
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
        owner.setContacts(editable != null ? editable.toString() : null);
    }
}
