/*
 * Hands the field's whole text to PublishSxsEditor.setProfName after every edit, or null when no
 * Editable arrives.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class ProfessionWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    ProfessionWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setProfName(text);
    }
}
