/*
 * Hands the field's full text to EditServicesHolder.setDetailInfo after every change, or null
 * without an Editable.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailWatcher extends FieldTextWatcher {
    private final EditServicesHolder owner;

    DetailWatcher(EditServicesHolder owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setDetailInfo(text);
    }
}
