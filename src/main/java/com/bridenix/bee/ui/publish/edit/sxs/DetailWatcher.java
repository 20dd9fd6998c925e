/*
 * Hands the field's full text to PublishSxsEditor.setDetailInfo after every change, or null
 * without an Editable.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    DetailWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setDetailInfo(text);
    }
}
