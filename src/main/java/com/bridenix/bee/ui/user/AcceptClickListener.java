/*
 * Positive-button handler for the protocol dialog: dismisses the dialog, then ticks the register
 * form's protocol checkbox when one is bound.
 */
package com.bridenix.bee.ui.user;

import android.content.DialogInterface;

class AcceptClickListener implements DialogInterface.OnClickListener {
    final RegisterForm form;
    AcceptClickListener(RegisterForm ref) {
        form = ref;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        form.setProtocolChecked(true);
    }
}
