/*
 * On a click, reports the owner's current role list text to the owner as a change of
 * PublishParam.ROLE_LIST, together with the clicked view.
 */
package com.bridenix.bee.ui.publish.service.property;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class ZcsRoleClickListener implements View.OnClickListener {

    final ZcsEditPanel owner;

    ZcsRoleClickListener(final ZcsEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = this.owner.getRoleList();
        owner.onFieldChanged(PublishParam.ROLE_LIST, text, v);
    }

}
