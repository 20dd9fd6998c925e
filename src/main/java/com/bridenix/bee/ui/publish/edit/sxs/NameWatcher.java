/*
 * Hands the field's full text to PublishSxsEditor.setUserName after every change, or null without
 * an Editable.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class NameWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    NameWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setUserName(text);
    }
}
