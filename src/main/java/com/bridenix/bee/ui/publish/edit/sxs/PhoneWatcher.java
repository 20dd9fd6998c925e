/*
 * Hands the field's full text to PublishSxsEditor.setPhone after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    PhoneWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setPhone(text);
    }
}
