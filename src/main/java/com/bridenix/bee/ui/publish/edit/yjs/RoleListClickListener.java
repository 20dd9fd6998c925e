/*
 * Reports a click on the role-list view by passing the owner's current role list as the ROLE_LIST
 * field change, together with the clicked view.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleListClickListener implements View.OnClickListener {

    final EditServicesHolder owner;
    
    RoleListClickListener(final EditServicesHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        final String text = owner.getRoleList();
        owner.onFieldChanged(PublishParam.ROLE_LIST, text, v);
    }
    
}
