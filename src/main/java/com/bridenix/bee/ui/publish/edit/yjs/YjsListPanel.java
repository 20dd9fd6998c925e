/*
 * A services list panel that fills the layout_mainlist view using a YjsItemAdapter built on the
 * yjs row layout. The second constructor accepts any list id and adapter.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;

public class YjsListPanel extends ServicesPublishBase {

    public YjsListPanel(View root) {
        this(root, R.id.layout_mainlist, new YjsItemAdapter(root.getContext(),
                R.layout.publish_list_item_services_yjs));
    }

    public YjsListPanel(View root, int resId, YjsItemAdapter adapter) {
        super(root, resId, adapter);
    }

}
