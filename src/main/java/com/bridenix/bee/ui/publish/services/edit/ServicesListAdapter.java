/*
 * List adapter whose rows are services list item holders; every element handed to createHolder is
 * cast to CPublishInfo, so any other element type throws ClassCastException.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class ServicesListAdapter extends BaseListAdapter {

    public ServicesListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData info) {
        return createItemHolder(view, (CPublishInfo) info);
    }

    /**
     * Hook for subclasses; the default ignores info and always builds a ServicesListItemHolder.
     */
    protected PartBinder createItemHolder(View view, CPublishInfo info) {
        return new ServicesListItemHolder(view);
    }
}
