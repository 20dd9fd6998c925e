/*
 * List adapter that casts each element to CPublishInfo and wraps its row view in a
 * ServiceItemHolder. Because of the cast, any element of another type makes createHolder throw a
 * ClassCastException.
 */
package com.bridenix.bee.ui.publish.filter;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class PublishAdapter extends BaseListAdapter {
    public PublishAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    protected PartBinder createHolder(View it, ElementData data) {
        return createHolder(it, (CPublishInfo) data);
    }

    /**
     * Typed overload that subclasses can override to supply a different holder for the same row
     * view.
     */
    protected PartBinder createHolder(View it, CPublishInfo data) {
        return new ServiceItemHolder(it);
    }
}
