/*
 * Forwards verify-view clicks to the form's send-code action, which checks countdown and phone
 * first.
 */
package com.bridenix.bee.ui.user;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    final PhoneVerifyForm form;
    VerifyClickListener(PhoneVerifyForm ref) {
        form = ref;
    }
    @Override
    public void onClick(View view) {
        form.sendVcodeAction();
    }
}
