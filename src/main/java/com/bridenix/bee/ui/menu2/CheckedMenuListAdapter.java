/*
 * Flat list adapter whose rows are checkable, used by CategoryMenuController in multi-choice mode.
 * Each row's caption is wrapped in a CheckableBinder.
 */
package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.CheckableBinder;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.list.LabelItem;

public class CheckedMenuListAdapter extends BaseListAdapter
{
    public CheckedMenuListAdapter(Context context) {
        super(context, R.layout.menu_list_item_checked);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData item) {
        // Rows must be LabelItem instances or the cast throws.
        return createCheckHolder(view, (LabelItem)item);
    }

    protected PartBinder createCheckHolder(View view, LabelItem item) {
        // The caption view of the checked item layout must be a CompoundButton.
        CompoundButton check = (CompoundButton)
                view.findViewById(R.id.txt_caption);
        return new CheckableBinder(check);
    }
}
