/*
 * Adapts favorites groups and their CPublishInfo children for an expandable list. Group headers
 * get a FavoritesGroupViewHolder. Child rows are built fresh on each call by PublishViewFactory,
 * bound to the item, and wired to this adapter when the binder is a ListenableBinder, so row
 * actions reach the adapter.
 */
package com.bridenix.bee.ui.publish.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.publish.PublishViewFactory;

public class FavoritesListAdapter extends GroupAdapterBase {

    public FavoritesListAdapter(Context context, int xGroupLayout, int xSubLayout) {
        super(context, xGroupLayout, xSubLayout);
    }

    @Override
    protected PartBinder createHolder(View layout, ElementData data) {
        return createPublishItemView(layout, (CPublishInfo)data);
    }

    @Override
    protected PartBinder createGroupHolder(View layout, ElementListApi data) {
        return new FavoritesGroupViewHolder(layout);
    }

    /**
     * Returns no binder unless a subclass overrides it; createHolder delegates here after casting
     * the data to CPublishInfo.
     */
    protected PartBinder createPublishItemView(View layout, CPublishInfo data) {
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // convertView is not reused, so each child gets a newly inflated view. A null item, or no
        // binder from the factory, yields null.
        CPublishInfo publishInfo = (CPublishInfo)getChild(groupPosition, childPosition);
        if(null != publishInfo) {
            PartBinder view = PublishViewFactory.inflateView(LayoutInflater.from(getContext()), publishInfo);
            if(null != view) {
                view.bind(publishInfo);
                if(view instanceof ListenableBinder) {
                    ((ListenableBinder)view).setListener(this);
                }
                return view.getView();
            }
        }
        return null;
    }
    
}
