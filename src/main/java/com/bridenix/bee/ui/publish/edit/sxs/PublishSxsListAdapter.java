/*
 * List adapter for RLFW_SXS rows: for every row it builds a new PublishSxsItemHolder around the
 * given convertView. createItemView receives the data already cast to CPublishInfo but does not
 * use it, and a subclass can override it to return a different binder.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class PublishSxsListAdapter extends BaseListAdapter {
    
    public PublishSxsListAdapter(final Context c, final int layoutRes) {
        super(c, layoutRes);
    }
    
    @Override
    protected PartBinder createHolder(final View convertView, final ElementData data) {
        return this.createItemView(convertView, (CPublishInfo)data);
    }
    
    protected PartBinder createItemView(final View convertView, final CPublishInfo sxs) {
        return new PublishSxsItemHolder(convertView);
    }

}
