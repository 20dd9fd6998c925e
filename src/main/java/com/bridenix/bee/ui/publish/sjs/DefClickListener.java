/*
 * Click handler for the placeholder view; it reports the page's current picture under PIC, exactly
 * as PicClickListener does.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class DefClickListener implements View.OnClickListener {

    final SjsEditPage owner;

    DefClickListener(SjsEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String s = owner.getPicture();
        owner.onFieldChanged(PublishParam.PIC, s, v);
    }
}
