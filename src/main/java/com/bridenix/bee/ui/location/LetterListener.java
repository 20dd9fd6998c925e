/*
 * Relays letter-bar touches on a ListPanel to its list by calling scrollToLabel with the letter;
 * does nothing when the panel has no list.
 */
package com.bridenix.bee.ui.location;

import com.norvelio.component.widget.OnLetterChangedListener;

class LetterListener implements OnLetterChangedListener {

    final ListPanel owner;

    LetterListener(ListPanel owner){
        this.owner = owner;
    }

    @Override
    public void onLetterChanged(String letter) {
        if (owner.listPanel != null)
            this.owner.listPanel.scrollToLabel(letter);
    }
}
