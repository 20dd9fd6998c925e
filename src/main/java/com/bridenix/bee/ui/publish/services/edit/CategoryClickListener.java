/*
 * Click handler that forwards the page's current category text to the page as a CATEGORY_ID field
 * change, along with the clicked view.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {
    final ServicesEditPage page;

    CategoryClickListener(ServicesEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        String categoryName = page.getCategory();
        page.onFieldChanged(PublishParam.CATEGORY_ID, categoryName,
                view);
    }
}
