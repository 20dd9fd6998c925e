/*
 * Spinner selection handler that ignores the reported position and reads the selected item from
 * the host's priceUnitMenu, storing it through setPriceUnit. When the selection is cleared, the
 * stored unit is left as it was.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements
        android.widget.AdapterView.OnItemSelectedListener {

    final ServicesEditForm host;

    ItemSelectedListener(ServicesEditForm host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        final String priceUnit = host.priceUnitMenu.getSelectedItem();
        host.setPriceUnit(priceUnit);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
