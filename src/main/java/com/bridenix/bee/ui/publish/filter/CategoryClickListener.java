/*
 * On click, reads the host form's category string and reports it unchanged, with the clicked view,
 * to the form's onFieldChanged as the CATEGORY_ID field.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {

    final ServicesEditForm host;

    CategoryClickListener(ServicesEditForm host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final String category = host.getCategory();
        host.onFieldChanged(PublishParam.CATEGORY_ID, category, v);
    }
}
