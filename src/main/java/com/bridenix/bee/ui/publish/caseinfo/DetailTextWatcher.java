package com.bridenix.bee.ui.publish.caseinfo;

import android.text.Editable;
import android.text.TextWatcher;

class DetailTextWatcher implements TextWatcher {
    private final CaseInfoItemHolder owner;

    DetailTextWatcher(CaseInfoItemHolder owner) {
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
        owner.setDetail(editable != null ? editable.toString() : null);
    }
}
