/*
 * Wraps a GridView and a list adapter. loadData fills the adapter and, unless the columns were
 * fixed, sets the column count from the data. Tapping a photo item passes its photo path to
 * onImageLoaded. The holder also acts as a binder, accepting any ElementData that is an
 * ElementListApi.
 */
package com.bridenix.bee.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.ElementSelectable;
import com.bridenix.bee.data.part.PhotoElement;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.adapter.ResourceGridAdapter;
import com.bridenix.bee.ui.bind.ListenableBinder;

public class GridViewHolder extends ViewHolderBase implements AdapterView.OnItemClickListener, ListenableBinder {
    private final GridView gridView;
    private final BaseListAdapter adapter;
    /**
     * Set once by setFixedColumns and never reset. After that, loads no longer change the column
     * count.
     */
    private boolean columnsFixed = false;

    public GridViewHolder(View view, int gridRes, int itemRes) {
        // Builds a ResourceGridAdapter from the view's context, so view must not be null.
        this(view, new ResourceGridAdapter(view.getContext(), gridRes, itemRes));
    }

    public GridViewHolder(View view, BaseListAdapter adapter) {
        super(view);
        this.adapter = adapter;
        this.adapter.setListener(this);
        this.gridView = (GridView) view;
        if (this.gridView != null) {
            this.gridView.setGravity(Gravity.CENTER);
            this.gridView.setOnItemClickListener(this);
            this.gridView.setAdapter(this.adapter);
        }
    }

    public ElementData getItemAt(int location) {
        return adapter != null ? (ElementData) adapter.getItem(location) : null;
    }

    public boolean loadData(ElementListApi api) {
        if (adapter != null && adapter.loadData(api)) {
            if (!columnsFixed && (api instanceof ElementSelectable)) {
                ElementSelectable selectable = (ElementSelectable)(api);
                int count = selectable.getCount();
                // The count comes from the data: 3 gives three columns, while 0 or a negative
                // count falls back to AUTO_FIT.
                gridView.setNumColumns(count <= 0 ? GridView.AUTO_FIT : count);
            }
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public boolean bind(ElementData data) {
        // Other data types return false without touching the adapter.
        return data instanceof ElementListApi && loadData((ElementListApi) data);
    }

    /**
     * Calls the grid directly, so the holder's view must be a non-null GridView.
     */
    public void setFixedColumns(int count) {
        columnsFixed = true;
        gridView.setNumColumns(count);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only PhotoElement items react to a tap; other items are ignored.
        ElementData ele = (ElementData) adapter.getItem(i);
        if (ele != null && ele instanceof PhotoElement) {
            PhotoElement item = (PhotoElement) ele;
            if (item != null) {
                onImageLoaded(item.getPhotoPath(), ele, view);
            }
        }
    }
}
