/*
 * On each click, passes the editor's current role list and the clicked view to the editor as a
 * PublishParam.ROLE_LIST change.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.View;

import com.bridenix.bee.data.publish.PublishParam;

class RoleListClickListener implements View.OnClickListener {

    final PublishSxsEditor editor;

    RoleListClickListener(final PublishSxsEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        final String plist = editor.getRoleList();
        editor.onFieldChanged(PublishParam.ROLE_LIST, plist, v);
    }

}
