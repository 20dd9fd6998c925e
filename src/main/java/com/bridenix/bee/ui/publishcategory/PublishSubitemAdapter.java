/*
 * Adapter for the subitem cells inside a category row's grid; each cell is bound by a
 * PartViewBinder.
 */
package com.bridenix.bee.ui.publishcategory;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.bind.PartViewBinder;

public class PublishSubitemAdapter extends BaseListAdapter
{
    public PublishSubitemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    protected PartBinder createHolder(View view, Element item) {
        View text = view.findViewById(R.id.publish_category_subitem_text);
        // The cell view goes in the first slot and the subitem text view in the second and fourth,
        // unlike the menu cells.
        return new PartViewBinder(view, text, null, text);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData item) {
        // Items must be Element instances or the cast throws.
        return createHolder(view, (Element)item);
    }
}
