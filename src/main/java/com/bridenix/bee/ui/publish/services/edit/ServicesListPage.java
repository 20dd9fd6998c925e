/*
 * List page for services entries; the one-argument constructor uses the layout_mainlist list and
 * an adapter that inflates the same item layout ServicesListItemHolder.create uses.
 */
package com.bridenix.bee.ui.publish.services.edit;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class ServicesListPage extends ServicesPublishBase {

    public ServicesListPage(View view) {
        this(view, R.id.layout_mainlist,
                new ServicesListAdapter(view.getContext(), R.layout.publish_list_item_services_sgd)
        );
    }

    public ServicesListPage(View view, int nListId, ServicesListAdapter adapter) {
        super(view, nListId, adapter);
    }
}
