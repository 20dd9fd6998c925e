/*
 * Group adapter for the expandable menu in multi-choice mode. Group headers are bound by a
 * CategoryGroupHolder. Each child row is bound by a CheckableBinder around the compound button in
 * the checked item layout. The two factory overrides below supply those binders for headers and
 * rows.
 */
package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;
import com.bridenix.bee.ui.bind.CheckableBinder;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.list.LabelItem;

public class CategoryGroupCheckedAdapter extends GroupAdapterBase
{
    public CategoryGroupCheckedAdapter(Context context) {
        // Default layouts are the shared group bar for headers and the checked list item for
        // children.
        this(context, R.layout.category_group_tbar, R.layout.menu_list_item_checked);
    }

    public CategoryGroupCheckedAdapter(Context context, int groupLayoutId, int layoutId) {
        super(context, groupLayoutId, layoutId);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData item) {
        // Children must be LabelItem instances; any other ElementData fails the cast with a
        // ClassCastException.
        return createCheckHolder(view, (LabelItem)item);
    }

    protected PartBinder createCheckHolder(View view, LabelItem item) {
        // The txt_caption view of the child layout is cast to CompoundButton, so that layout's
        // caption must be a checkable button.
        CompoundButton check = (CompoundButton)
                view.findViewById(R.id.txt_caption);
        return new CheckableBinder(check);
    }

    @Override
    protected PartBinder createGroupHolder(View view, ElementListApi group) {
        return new CategoryGroupHolder(view);
    }
}
