package com.bridenix.bee.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** A watcher that copies the typed text into one field of its owner. */
public abstract class FieldTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only the final text is used; the two earlier callbacks stay empty. A null editable
        // passes null.
        onText(editable != null ? editable.toString() : null);
    }

    protected abstract void onText(String text);
}
