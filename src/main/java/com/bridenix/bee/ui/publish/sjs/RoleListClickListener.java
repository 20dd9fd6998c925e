/*
 * Click handler that reports the page's current role list to onFieldChanged under ROLE_LIST, with
 * the clicked view as source.
 */
package com.bridenix.bee.ui.publish.sjs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleListClickListener implements View.OnClickListener {

    final SjsEditPage owner;

    RoleListClickListener(SjsEditPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String s = owner.getRoleList();
        owner.onFieldChanged(PublishParam.ROLE_LIST, s, v);
    }
}
