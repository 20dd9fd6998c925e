/*
 * Opens the register form's protocol dialog when the bound protocol view is clicked.
 */
package com.bridenix.bee.ui.user;

import android.view.View;

class ProtocolClickListener implements View.OnClickListener {
    final RegisterForm form;
    ProtocolClickListener(RegisterForm ref) {
        form = ref;
    }
    @Override
    public void onClick(View view) {
        form.showProtocolDialog();
    }
}
