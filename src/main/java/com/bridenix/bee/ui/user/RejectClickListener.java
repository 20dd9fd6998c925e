/*
 * Negative-button handler for the protocol dialog: dismisses it, then unticks the register form's
 * protocol checkbox when one is bound.
 */
package com.bridenix.bee.ui.user;

import android.content.DialogInterface;

class RejectClickListener implements DialogInterface.OnClickListener {
    final RegisterForm form;
    RejectClickListener(RegisterForm ref) {
        form = ref;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        form.setProtocolChecked(false);
    }
}
