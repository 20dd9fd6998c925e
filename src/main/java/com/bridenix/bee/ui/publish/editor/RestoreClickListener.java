/*
 * Dialog button handler that closes the dialog, then asks the presenter to load the saved draft
 * into the active editor.
 */
package com.bridenix.bee.ui.publish.editor;

import android.content.DialogInterface;

class RestoreClickListener implements DialogInterface.OnClickListener {
    final PublishPresenter presenter;

    RestoreClickListener(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.restoreDraft();
    }
}
