package com.bridenix.bee.ui.publish.favorites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.ExpandableDataAdapter;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.publish.PublishViewFactory;

public class FavoritesListAdapter extends ExpandableDataAdapter {

    public FavoritesListAdapter(Context context, int xGroupLayout, int xSubLayout) {
        super(context, xGroupLayout, xSubLayout);
    }

    @Override
    protected PartBinder createChildView(View layout, ElementData data) {
        return createPublishItemView(layout, (CPublishInfo)data);
    }

    @Override
    protected PartBinder createGroupView(View layout, ElementListApi data) {
        return new FavoritesGroupViewHolder(layout);
    }

    protected PartBinder createPublishItemView(View layout, CPublishInfo data) {
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        CPublishInfo publishInfo = (CPublishInfo)getChildData(groupPosition, childPosition);
        if(null != publishInfo) {
            PartBinder view = PublishViewFactory.createView(getContext(), publishInfo);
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
