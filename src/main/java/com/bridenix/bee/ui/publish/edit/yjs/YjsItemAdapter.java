/*
 * Supplies a YjsItemViewHolder for each row view of the list. The ElementData overload casts the
 * element to CPublishInfo and forwards it to the typed overload, which ignores the info and wraps
 * only the view.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class YjsItemAdapter extends BaseListAdapter {

    public YjsItemAdapter(Context context, int groupLayoutId) {
        super(context, groupLayoutId);
    }

    protected PartBinder createHolder(View v, CPublishInfo info) {
        return new YjsItemViewHolder(v);
    }

    @Override
    protected PartBinder createHolder(View view, ElementData info) {
        // The cast throws ClassCastException for any element that is not a CPublishInfo.
        return this.createHolder(view, (CPublishInfo) info);
    }

}
