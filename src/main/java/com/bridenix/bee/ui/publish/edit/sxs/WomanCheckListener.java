/*
 * When the woman radio button becomes checked, copies that button's label text into the editor as
 * the user's sex; unchecking does nothing, so the sex changes only on selection.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.widget.CompoundButton;

class WomanCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PublishSxsEditor editor;

    WomanCheckListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            final String s = editor.womanRadio.getText().toString();
            editor.setUserSex(s);
        }
    }

}
