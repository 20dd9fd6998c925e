/*
 * Expandable list holder used by CheckedMenuGroupController; it passes the root view, list id and
 * adapter to ExpandableListHolder unchanged.
 */
package com.bridenix.bee.ui.menu2;

import android.view.View;

import com.bridenix.bee.ui.ExpandableListHolder;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;

public class MenuListView extends ExpandableListHolder
{
    public MenuListView(View view, int id, GroupAdapterBase adapter) {
        super(view, id, adapter);
    }
}
