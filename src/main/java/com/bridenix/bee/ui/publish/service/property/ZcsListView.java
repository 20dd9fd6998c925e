/*
 * Gives ServicesPublishBase the view, the id R.id.layout_mainlist and an anonymous BaseListAdapter
 * that inflates R.layout.publish_list_item_services_zcs for each row.
 */
package com.bridenix.bee.ui.publish.service.property;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

/** ZCS results, one ZcsItemViewHolder a row. */
public class ZcsListView extends ServicesPublishBase {
    public ZcsListView(View view) {
        super(view, R.id.layout_mainlist, new BaseListAdapter(view.getContext(), R.layout.publish_list_item_services_zcs) {
            // The item is ignored, so every row gets a new ZcsItemViewHolder.
            @Override
            protected PartBinder createHolder(View row, ElementData item) {
                return new ZcsItemViewHolder(row);
            }
        });
    }
}
