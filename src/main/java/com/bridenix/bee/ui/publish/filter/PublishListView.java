/*
 * List screen built on ServicesPublishBase. The one-argument constructor supplies the main list
 * container id and a PublishAdapter inflating the service list-item layout. The three-argument
 * form lets callers pick both.
 */
package com.bridenix.bee.ui.publish.filter;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class PublishListView extends ServicesPublishBase {
    public PublishListView(View contentView) {
        this(contentView, R.id.layout_mainlist, new PublishAdapter(contentView.getContext(), R.layout.publish_list_item_services_sbcz));
    }

    public PublishListView(View contentView, int mainLayoutId, PublishAdapter adapter) {
        super(contentView, mainLayoutId, adapter);
    }
}
