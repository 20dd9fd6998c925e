/*
 * After every edit, asks the PhoneVerifyForm to update its verify button; the before and during
 * callbacks do nothing, so only the finished text matters.
 */
package com.bridenix.bee.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final PhoneVerifyForm form;
    PhoneTextWatcher(PhoneVerifyForm ref) {
        form = ref;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        form.updateVerifyButton();
    }
}
