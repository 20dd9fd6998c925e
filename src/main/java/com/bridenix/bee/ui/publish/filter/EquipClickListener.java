/*
 * On click, fetches the host form's current equipment string and passes it unchanged, with the
 * clicked view, to onFieldChanged under EQUIP.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class EquipClickListener implements View.OnClickListener {

    final ServicesEditForm host;

    EquipClickListener(ServicesEditForm host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final String equip = host.getEquip();
        host.onFieldChanged(PublishParam.EQUIP, equip, v);
    }
}
