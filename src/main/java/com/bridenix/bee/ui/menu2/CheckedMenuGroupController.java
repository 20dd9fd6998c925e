package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;

public class CheckedMenuGroupController extends MenuBaseController
{
    private final MenuListView groupController;

    public CheckedMenuGroupController(View view, boolean checked) {
        super(view, checked);
        Context context = getContext();
        GroupAdapterBase adapter = checked ?
                new CategoryGroupCheckedAdapter(context) :
                new CategoryGroupGridAdapter(context);
        this.groupController = new MenuListView(
                view, R.id.menu_list, adapter);
        groupController.setOnChildClickListener(this);
    }

    public boolean bindElement(Element item) {
        return false;
    }

    @Override
    public boolean bind(ElementData item) {
        return bindElement((Element)item);
    }
}
