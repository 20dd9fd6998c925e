/*
 * Hands the field's full text to PublishSxsEditor.setPriceRange after every change, or null
 * without an Editable.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import com.bridenix.bee.ui.FieldTextWatcher;

class PriceWatcher extends FieldTextWatcher {
    private final PublishSxsEditor owner;

    PriceWatcher(PublishSxsEditor owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setPriceRange(text);
    }
}
