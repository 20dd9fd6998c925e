/*
 * Group adapter for the expandable menu in single-choice mode. Headers use CategoryGroupHolder and
 * children are plain text cells bound by a PartViewBinder.
 */
package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.bind.PartViewBinder;
import com.bridenix.bee.ui.list.LabelItem;

public class CategoryGroupGridAdapter extends GroupAdapterBase
{
    public CategoryGroupGridAdapter(Context context) {
        // Default layouts are the shared group bar for headers and the grid item for children.
        this(context, R.layout.category_group_tbar, R.layout.menu_grid_item);
    }

    public CategoryGroupGridAdapter(Context context, int groupLayoutId, int layoutId) {
        super(context, groupLayoutId, layoutId);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData item) {
        // Children must be LabelItem instances or the cast throws.
        return createGridHolder(view, (LabelItem)item);
    }

    protected PartBinder createGridHolder(View view, LabelItem item) {
        TextView text = (TextView)view.findViewById(R.id.txt_caption);
        // The same caption TextView fills both of the first two binder slots, the third slot is
        // null and the whole cell view is the last.
        return new PartViewBinder(text, text, null, view);
    }

    @Override
    protected PartBinder createGroupHolder(View view, ElementListApi group) {
        return new CategoryGroupHolder(view);
    }
}
