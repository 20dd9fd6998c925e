/*
 * Hands the field's full text to PublishSxsEditor.setUserAge after every change, or null without
 * an Editable.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class AgeWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    AgeWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setUserAge(text);
    }
}
