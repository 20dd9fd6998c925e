/*
 * On click, fetches the host form's equipment type and passes it unchanged, with the clicked view,
 * to onFieldChanged under EQUIP_TYPE.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class EquipTypeClickListener implements View.OnClickListener {

    final ServicesEditForm host;

    EquipTypeClickListener(ServicesEditForm host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final String type = host.getEquipType();
        host.onFieldChanged(PublishParam.EQUIP_TYPE, type, v);
    }
}
