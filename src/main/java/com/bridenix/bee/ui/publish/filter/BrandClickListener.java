/*
 * On click, fetches the host form's current brand and passes it unchanged, with the clicked view,
 * to the form's onFieldChanged under BRAND.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class BrandClickListener implements View.OnClickListener {

    final ServicesEditForm host;

    BrandClickListener(ServicesEditForm host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final String brand = host.getBrand();
        host.onFieldChanged(PublishParam.BRAND, brand, v);
    }
}
