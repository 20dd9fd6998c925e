/*
 * Grid holder that CategoryMenuController uses to show a flat menu; it adds nothing to
 * GridViewHolder.
 */
package com.bridenix.bee.ui.menu2;

import android.view.View;

import com.bridenix.bee.ui.GridViewHolder;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

public class MenuListController extends GridViewHolder
{
    public MenuListController(View view, BaseListAdapter adapter) {
        super(view, adapter);
    }
}
