package com.bridenix.bee.ui;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.menu2.CategoryGroupHolder;

/** The types of a group, one grid under a caption per parent node; a tap sends the type's action. */
public class CategoryListView extends ExpandableListHolder {

    public CategoryListView(View view, int groupLayout, int gridLayout, int itemLayout) {
        super(view, view.getId(), new GridGroupAdapter(view.getContext(), groupLayout, gridLayout, itemLayout));
    }

    public void setGroup(TypeGroup group) {
        TypeGroup groups = new TypeGroup();
        for (int n = 0; n < group.size(); n++) {
            ElementType type = group.get(n) instanceof ElementType ? (ElementType) group.get(n) : null;
            if (type == null || type.getName() == null) {
                continue;
            }
            String name = type.getDescription2() != null ? type.getDescription2() : group.getName();
            TypeGroup header = null;
            for (int i = 0; i < groups.size(); i++) {
                TypeGroup g = (TypeGroup) groups.get(i);
                if (name == null ? g.getName() == null : name.equals(g.getName())) {
                    header = g;
                }
            }
            if (header == null) {
                header = new TypeGroup();
                header.setGroupName(name);
                TypeGroup grid = new TypeGroup();
                grid.setMultiple(group.getCount());
                header.appendChild(grid);
                groups.appendChild(header);
            }
            ((TypeGroup) header.getChild(0)).appendChild(type);
        }
        loadData(groups);
        for (int i = 0; i < groups.size(); i++) {
            expandableList.expandGroup(i);
        }
    }

    /** Leaves only the group of that name open. */
    public void setExtent(String extent) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (extent.equals(((ElementData) adapter.getGroup(i)).getName())) {
                expandableList.expandGroup(i);
            } else {
                expandableList.collapseGroup(i);
            }
        }
    }

    private static class GridGroupAdapter extends GroupAdapterBase {
        private final int itemLayout;

        GridGroupAdapter(Context context, int groupLayout, int gridLayout, int itemLayout) {
            super(context, groupLayout, gridLayout);
            this.itemLayout = itemLayout;
        }

        @Override
        protected PartBinder createHolder(View view, ElementData child) {
            return new GridViewHolder(view.findViewById(R.id.group_type_list), itemLayout, R.id.txt_caption);
        }

        @Override
        protected PartBinder createGroupHolder(View view, ElementListApi group) {
            return new CategoryGroupHolder(view);
        }
    }
}
