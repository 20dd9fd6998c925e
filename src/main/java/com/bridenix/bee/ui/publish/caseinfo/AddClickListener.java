/*
 * Forwards a click on the add button to the owning CaseInfoEditList, which appends a new case info
 * and refreshes the list.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.view.View;

class AddClickListener implements View.OnClickListener{

    final CaseInfoEditList owner;

    AddClickListener(CaseInfoEditList list){
          this.owner = list;
    }
    @Override
    public void onClick(View v) {
          owner.onAddClicked();
    }
}
