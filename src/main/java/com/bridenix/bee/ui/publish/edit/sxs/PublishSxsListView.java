/*
 * Result list for RLFW_SXS listings; the one-argument constructor supplies the layout_mainlist id
 * and a new adapter built from the view's context and the row layout, then defers to
 * ServicesPublishBase.
 */
package com.bridenix.bee.ui.publish.edit.sxs;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class PublishSxsListView extends ServicesPublishBase {


    public PublishSxsListView(final View mainView) {
        this(mainView, R.id.layout_mainlist, new PublishSxsListAdapter(mainView.getContext(), R.layout.publish_list_item_services_sxs)); 
    }
    
    public PublishSxsListView(final View mainView, final int mainListID, final PublishSxsListAdapter listAdapter) {
        super(mainView, mainListID, listAdapter);
    }

    
}
