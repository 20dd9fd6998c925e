/*
 * Binds a GroupAdapterBase to an ExpandableListView and keeps an optional tips panel in step with
 * the data. loadData passes the data to the adapter, then refreshView notifies the adapter and
 * picks a tip. The tip is either an empty-list notice or a network-error notice, or the panel is
 * hidden. The adapter receives this holder as its listener.
 */
package com.bridenix.bee.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;

public class ExpandableListHolder extends ViewHolderBase {
    final ExpandableListView expandableList;
    final GroupAdapterBase adapter;
    final TipsView tipsView;

    public ExpandableListHolder(View view, int listViewId, GroupAdapterBase adapter) {
        super(view);
        this.expandableList = (ExpandableListView) view.findViewById(listViewId);
        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.setListener(this);
        }
        if (this.expandableList != null) {
            this.expandableList.setAdapter(this.adapter);
        }
        // The tips panel is found by the fixed id R.id.layout_tips inside the holder's view.
        // Without it, every tips call does nothing.
        this.tipsView = createTipsView(view);
    }

    /**
     * Subclasses can override this to build a different tips panel. The default panel starts
     * hidden.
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

    public void showTipsType(int tipsType) {
        if (this.tipsView != null) {
            this.tipsView.showTipsType(tipsType);
        }
    }

    public void setTipsValues(int textRes, int imageRes) {
        if (this.tipsView != null) {
            this.tipsView.setTipsValues(textRes, imageRes);
        }
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener listener) {
        if (this.expandableList != null) {
            this.expandableList.setOnChildClickListener(listener);
        }
    }

    public boolean loadData(ElementListApi api) {
        // The view is refreshed even when the adapter rejects the data or is missing, so the tips
        // still reflect the current contents.
        boolean issuccess = adapter != null && adapter.loadData(api);
        refreshView();
        return issuccess;
    }

    /**
     * Tip types map to TipsView.showTipsType. It passes 2 when empty with no network, 1 when empty
     * with network, and 0 (hide) when there is data. A null adapter counts as empty.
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

    final public boolean isDataEmpty() {
        return adapter == null || adapter.isEmpty();
    }
}
