/*
 * Turns a tap on a row's delete button into a REMOVE action raised on the row's
 * CaseInfoItemHolder. The action carries the case bound to that row and the clicked view.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.view.View;

class RemoveClickListener implements  View.OnClickListener{


    final CaseInfoItemHolder owner;

    RemoveClickListener(CaseInfoItemHolder holder){ owner = holder; }

    @Override
    public void onClick(View v) {
        // caseInfo is read at click time, so it names the case the holder was last bound to.
        owner.onAction("com.bridenix.bee.action.REMOVE", owner.caseInfo, v);
    }
}
