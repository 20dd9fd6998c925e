/*
 * Keeps the edit page's price unit in step with its spinner: each selection copies the selected
 * item's text into the page, and clearing the selection changes nothing.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.view.View;
import android.widget.AdapterView;

class PriceUnitSelectListener implements AdapterView.OnItemSelectedListener {

    final SjsEditPage owner;

    PriceUnitSelectListener(SjsEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String s = owner.priceUnitSpinner.getSelectedItem();
        owner.setPriceUnit(s);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
