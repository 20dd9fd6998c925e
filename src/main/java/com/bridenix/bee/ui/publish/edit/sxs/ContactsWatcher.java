/*
 * Hands the field's full text to PublishSxsEditor.setContacts after every change, or null without
 * an Editable.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    ContactsWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setContacts(text);
    }
}
