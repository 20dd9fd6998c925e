/*
 * Hands the field's whole text to EditServicesHolder.setExperience after every edit, or null when
 * no Editable arrives.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import com.bridenix.bee.ui.FieldTextWatcher;

class ExperienceWatcher extends FieldTextWatcher {
    private final EditServicesHolder owner;

    ExperienceWatcher(EditServicesHolder owner) {
        this.owner = owner;
    }

    @Override
    protected void onText(String text) {
        owner.setExperience(text);
    }
}
