/*
 * Adapter for the category list of a publish panel. Each row gets a PublishCategoryHolder that
 * binds a title, a caption and a subitem grid.
 */
package com.bridenix.bee.ui.publishcategory;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class PublishSublistAdapter extends BaseListAdapter
{
    public PublishSublistAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    protected PartBinder createHolder(View view, Element item) {
        // The holder depends only on the row view; the element is not read here.
        return new PublishCategoryHolder(view);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData item) {
        // Items must be Element instances or the cast throws.
        return createHolder(view, (Element)item);
    }
}
