/*
 * Flat adapter for single-choice menus. Each LabelItem becomes a grid cell whose caption text is
 * bound by a PartViewBinder.
 */
package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.bind.PartViewBinder;
import com.bridenix.bee.ui.list.LabelItem;

public class MenuGridAdapter extends BaseListAdapter
{
    public MenuGridAdapter(Context context) {
        super(context, R.layout.menu_grid_item);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData item) {
        // Items must be LabelItem instances or the cast throws.
        return createGridHolder(view, (LabelItem)item);
    }

    protected PartBinder createGridHolder(View view, LabelItem item) {
        TextView text = (TextView)view.findViewById(R.id.txt_caption);
        // The caption TextView fills both of the first two slots, the third is null and the cell
        // view is the last.
        return new PartViewBinder(text, text, null, view);
    }
}
