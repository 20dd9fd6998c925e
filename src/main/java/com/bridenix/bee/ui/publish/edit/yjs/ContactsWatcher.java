/*
 * Hands the field's whole text to EditServicesHolder.setContacts after every edit, or null when no
 * Editable arrives.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class ContactsWatcher extends FieldTextWatcher {
    private final EditServicesHolder owner;

    ContactsWatcher(EditServicesHolder owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setContacts(text);
    }
}
