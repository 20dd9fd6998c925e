/*
 * Hands the field's full text to EditServicesHolder.setPhone after every change, or null without
 * an Editable.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class PhoneWatcher extends FieldTextWatcher {
    private final EditServicesHolder owner;

    PhoneWatcher(EditServicesHolder owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setPhone(text);
    }
}
