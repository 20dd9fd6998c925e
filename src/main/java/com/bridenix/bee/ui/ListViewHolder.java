/*
 * Binds a BaseListAdapter to an AbsListView found by id and keeps an optional tips panel in step
 * with the data. loadData goes through the overridable loadDataInternal and then refreshView.
 * refreshView notifies the adapter and shows an empty-list notice or a network-error notice, or
 * hides the panel. The adapter gets this holder as its listener, and subclasses reach the list and
 * adapter through getListView and getAdapter.
 */
package com.bridenix.bee.ui;

import android.view.View;
import android.widget.AbsListView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

public class ListViewHolder extends ViewHolderBase {
    private final AbsListView listView;
    private final BaseListAdapter adapter;
    private final TipsView tipsView;

    public ListViewHolder(View view, int listViewId, BaseListAdapter adapter) {
        super(view);
        // The id must name an AbsListView. A missing view gives null, which skips adapter setup.
        this.listView = (AbsListView) view.findViewById(listViewId);
        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.setListener(this);
        }
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
        }
        this.tipsView = createTipsView(view);
    }

    /**
     * Looks up the fixed id R.id.layout_tips, and when it is absent every tips method does
     * nothing. The panel starts hidden.
     */
    protected TipsView createTipsView(View view) {
        View tipsParent = view.findViewById(R.id.layout_tips);
        TipsView tipsView = null;
        if (tipsParent != null) {
            tipsView = new TipsView(tipsParent);
            tipsView.hide(false);
        }
        return tipsView;
    }

    protected void notifyAdapterChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setTipsValues(int textRes, int imageRes) {
        if (this.tipsView != null) {
            this.tipsView.setTipsValues(textRes, imageRes);
        }
    }

    /**
     * Subclasses may override this to change how data reaches the adapter. False means nothing was
     * loaded.
     */
    protected boolean loadDataInternal(ElementListApi api) {
        return adapter != null && adapter.loadData(api);
    }

    public void showTipsType(int tipsType) {
        if (this.tipsView != null) {
            this.tipsView.showTipsType(tipsType);
        }
    }

    public boolean loadData(ElementListApi api) {
        // refreshView runs whether or not loading succeeded, so the tips reflect the adapter's
        // current state.
        boolean issuccess = loadDataInternal(api);
        refreshView();
        return issuccess;
    }

    /**
     * Passes 2 when empty and offline, 1 when empty and online, and 0 to hide when there are
     * items. A missing adapter counts as empty.
     */
    protected void updateTips() {
        if (isDataEmpty()) {
            if (!PhoneHelper.isNetworkAvailable(getContext2())) {
                showTipsType(2);
            } else {
                showTipsType(1);
            }
        } else {
            showTipsType(0);
        }
    }

    protected void refreshView() {
        notifyAdapterChanged();
        updateTips();
    }

    final public AbsListView getListView() {
        return this.listView;
    }

    final public BaseListAdapter getAdapter() {
        return this.adapter;
    }

    final public boolean isDataEmpty() {
        return adapter == null || adapter.isEmpty();
    }

    final public int getItemCount() {
        return this.adapter != null ? adapter.getCount() : 0;
    }

    /**
     * Notifies the adapter again and re-evaluates the tips without loading new data.
     */
    public void onRefresh() {
        refreshView();
    }
}
