package com.bridenix.bee.ui.menu2;

import android.view.View;

import com.bridenix.bee.ui.GridViewHolder;
import com.bridenix.bee.ui.adapter.AdapterBase;

public class MenuListController extends GridViewHolder
{
    public MenuListController(View view, AdapterBase adapter) {
        super(view, adapter);
    }
}
