/*
 * Click handler that reports the page's current role list text to the page as a ROLE_LIST field
 * change, along with the clicked view.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleListClickListener implements View.OnClickListener {
    final ServicesEditPage page;

    RoleListClickListener(ServicesEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        String roleListName = page.getRoleList();
        page.onFieldChanged(PublishParam.ROLE_LIST, roleListName,
                view);
    }
}
