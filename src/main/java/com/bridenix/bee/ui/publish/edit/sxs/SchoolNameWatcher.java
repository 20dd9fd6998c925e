/*
 * Hands the field's whole text to PublishSxsEditor.setSchoolName after every edit, or null when no
 * Editable arrives.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class SchoolNameWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    SchoolNameWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setSchoolName(text);
    }
}
