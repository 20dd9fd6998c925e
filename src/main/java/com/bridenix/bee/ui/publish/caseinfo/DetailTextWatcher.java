/*
 * Hands the field's full text to CaseInfoItemHolder.setDetail after every change, or null when no
 * Editable arrives.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import com.bridenix.bee.ui.FieldTextWatcher;

class DetailTextWatcher extends FieldTextWatcher {
    private final CaseInfoItemHolder owner;

    DetailTextWatcher(CaseInfoItemHolder owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setDetail(text);
    }
}
