/*
 * On click, reads the host form's current picture value and reports it, with the clicked view, to
 * onFieldChanged as the PIC field.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class PicClickListener implements View.OnClickListener {

    final ServicesEditForm host;

    PicClickListener(ServicesEditForm host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        final String title = host.getPicture();
        host.onFieldChanged(PublishParam.PIC, title, v);
    }
}
