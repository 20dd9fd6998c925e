/*
 * Click handler for the picture view; it reports the page's current picture path to the page as a
 * PIC field change, along with the clicked view.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class PicClickListener implements View.OnClickListener {
    final ServicesEditPage page;

    PicClickListener(ServicesEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        String picPath = page.getPicture();
        page.onFieldChanged(PublishParam.PIC, picPath,
                view);
    }
}
