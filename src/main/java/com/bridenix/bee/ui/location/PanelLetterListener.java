/*
 * Relays letter-bar touches on a LocationPanel to its indexed list by calling scrollToLabel with
 * the letter; this is skipped when the panel has no list.
 */
package com.bridenix.bee.ui.location;

import com.norvelio.component.widget.OnLetterChangedListener;

class PanelLetterListener implements OnLetterChangedListener {
    final LocationPanel owner;

    PanelLetterListener(LocationPanel owner){
        this.owner = owner;
    }

    @Override
    public void onLetterChanged(String letter) {
        if (owner.listPanel != null)
            this.owner.listPanel.scrollToLabel(letter);
    }
}
