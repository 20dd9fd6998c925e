/*
 * When the man radio button becomes checked, copies that button's label text into the editor as
 * the user's sex; unchecking does nothing, so the sex changes only on selection.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.widget.CompoundButton;

class ManCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PublishSxsEditor editor;

    ManCheckListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            final String s = editor.manRadio.getText().toString();
            editor.setUserSex(s);
        }
    }

}
