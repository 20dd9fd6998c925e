/*
 * Turns a ListViewHolder whose list is a CDynamicListView into a pull-to-refresh and load-more
 * list. It installs status helpers for both modes and listens for status changes. On each change
 * it asks requestPage for either the first page or the next one. Lists that are not a
 * CDynamicListView get none of this setup.
 */
package com.bridenix.bee.ui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.norvelio.component.widget.CDynamicListView;
import com.norvelio.component.widget.DynamicActionListener;
import com.norvelio.component.widget.DynamicStatusHelper;

public class DynamicListHolder extends ListViewHolder implements DynamicActionListener {
    private final CDynamicListView listView;
    private DynamicActionListener dynamicListener = null;

    public DynamicListHolder(View view, int listId, BaseListAdapter adapter) {
        super(view, listId, adapter);
        AbsListView view2 = getListView();
        this.listView = (view2 != null && view2 instanceof CDynamicListView) ? (CDynamicListView) view2 : null;
        if (listView != null) {
            setupListView(listView);
        }
    }

    protected void setupListView(CDynamicListView listView) {
        Context context = listView.getContext();
        // The refresh and load-more helpers share one status layout with the same message and
        // progress view ids; only their mode differs.
        int REFRESH_RES = R.layout.layout_dynamiclist_status, RES_MSG = R.id.view_infomation, RES_PROGRESS = R.id.view_progress;
        listView.setRefreshHelper(new DynamicStatusHelper(context, DynamicStatusHelper.MODE_REFRESH, REFRESH_RES, RES_MSG, RES_PROGRESS));
        listView.setMoreHelper(new DynamicStatusHelper(context, DynamicStatusHelper.MODE_MORE, REFRESH_RES, RES_MSG, RES_PROGRESS));
        // Loading more starts when the list reaches its bottom, and both helpers report to this
        // holder through onStatus.
        listView.setDoMoreWhenBottom(true);
        listView.setDynamicActionListener(this);
    }

    @Override
    public void onStatus(int status) {
        if (dynamicListener != null) {
            dynamicListener.onStatus(status);
        }
        // Any status other than MODE_REFRESH, including MODE_MORE, requests the next page rather
        // than all.
        requestPage(status == DynamicStatusHelper.MODE_REFRESH);
    }

    /** Asks for the first page (all) or for the next one; lists with a source override it. */
    protected void requestPage(boolean all) {
    }

}
