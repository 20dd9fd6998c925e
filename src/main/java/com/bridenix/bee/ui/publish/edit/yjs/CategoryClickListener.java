/*
 * Reports a click on the category view by passing the owner's current category as the CATEGORY_ID
 * field change, together with the clicked view.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class CategoryClickListener implements View.OnClickListener {

    final EditServicesHolder owner;
    
    CategoryClickListener(final EditServicesHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        final String text = owner.getCategory();
        owner.onFieldChanged(PublishParam.CATEGORY_ID, text, v);
    }
    
}
