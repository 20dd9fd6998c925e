/*
 * Reports a click on the picture view by passing the owner's current picture as the PIC field
 * change; the default-view listener does the same.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class PicClickListener implements View.OnClickListener {

    final EditServicesHolder owner;
    
    PicClickListener(final EditServicesHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        final String text = owner.getPicture();
        owner.onFieldChanged(PublishParam.PIC, text, v);
    }
    
}
