/*
 * Reports a click on the area view to the edit holder. It encodes the holder's current area, or
 * uses null when no area is set, and passes the result as the AREA field change along with the
 * clicked view.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.view.View;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

class AreaClickListener implements View.OnClickListener {

    final EditServicesHolder owner;
    
    AreaClickListener(final EditServicesHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        final CLocationArea area = owner.getArea();
        final String text = (area != null) ? area.encode() : null;
        
        owner.onFieldChanged(PublishParam.AREA, text, v);
    }
    
}
