package com.bridenix.bee.ui.publish.edit.yjs;

import android.text.Editable;
import android.text.TextWatcher;

class DogWatcher implements TextWatcher {
    private final EditServicesHolder owner;

    DogWatcher(EditServicesHolder owner) {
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
        owner.saveDog(editable != null ? editable.toString() : null);
    }
}
