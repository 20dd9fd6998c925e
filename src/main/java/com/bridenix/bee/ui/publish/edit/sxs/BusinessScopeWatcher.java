/*
 * Hands the field's whole text to PublishSxsEditor.setBusScope after every edit, or null when no
 * Editable arrives.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class BusinessScopeWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    BusinessScopeWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setBusScope(text);
    }
}
