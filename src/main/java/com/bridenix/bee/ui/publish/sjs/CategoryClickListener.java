/*
 * Click handler that passes the page's current category string to onFieldChanged under
 * CATEGORY_ID, with the clicked view as source.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {

    final SjsEditPage owner;

    CategoryClickListener(SjsEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String s = owner.getCategory();
        owner.onFieldChanged(PublishParam.CATEGORY_ID, s, v);
    }
}
