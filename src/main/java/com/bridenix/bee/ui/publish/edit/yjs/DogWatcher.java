/*
 * Hands the field's full text to EditServicesHolder.saveDog after every change, or null without an
 * Editable.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class DogWatcher extends FieldTextWatcher {
    private final EditServicesHolder owner;

    DogWatcher(EditServicesHolder owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.saveDog(text);
    }
}
