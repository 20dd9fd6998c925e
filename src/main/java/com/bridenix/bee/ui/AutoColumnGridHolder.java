/*
 * Shows a list adapter's items in a GridView laid out as one horizontal row. After each successful
 * load, the grid's width grows to fit every item and its column count is set to the item count.
 * The adapter reports back to this holder through setListener. Tapping a photo item passes that
 * item's photo path to onImageLoaded. Column width, spacing and padding are read again from the
 * GridView on every resize.
 */
package com.bridenix.bee.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.PhotoElement;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

public class AutoColumnGridHolder extends ViewHolderBase implements AdapterView.OnItemClickListener {
    private final GridView gridView;
    private final BaseListAdapter adapter;
    /**
     * Lower bound for each cell's width in pixels. It only ever rises, taking the GridView's
     * column width when that is larger.
     */
    private int minColumnWidth = 200;
    private int horizontalSpacing = 5;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    /**
     * Starts as MATCH_PARENT (-1), so the first resize replaces it with the computed width. After
     * that it only grows.
     */
    private int gridWidth = LinearLayout.LayoutParams.MATCH_PARENT;

    public AutoColumnGridHolder(View view, BaseListAdapter adapter) {
        super(view);
        this.adapter = adapter;
        // The adapter is used here without a null check, so it must not be null.
        this.adapter.setListener(this);
        // The holder's view must itself be the GridView. If it is null, the grid is left
        // unconfigured.
        this.gridView = (GridView) view;
        if (this.gridView != null) {
            minColumnWidth = this.gridView.getColumnWidth() > minColumnWidth ? this.gridView.getColumnWidth() : minColumnWidth;
            horizontalSpacing = this.gridView.getHorizontalSpacing();
            paddingLeft = this.gridView.getPaddingLeft();
            paddingRight = this.gridView.getPaddingRight();
            this.gridView.setGravity(Gravity.CENTER);
            this.gridView.setOnItemClickListener(this);
            this.gridView.setAdapter(this.adapter);
        }
    }

    public ElementData getItemAt(int location) {
        return adapter != null ? (ElementData) adapter.getItem(location) : null;
    }

    protected void resizeGrid() {
        if (gridView != null) {
            final int count = getItemCount();
            minColumnWidth = gridView.getColumnWidth() > minColumnWidth ? gridView.getColumnWidth() : minColumnWidth;
            horizontalSpacing = gridView.getHorizontalSpacing();
            paddingLeft = gridView.getPaddingLeft();
            paddingRight = gridView.getPaddingRight();
            /* 计算：
                实际宽度 = 格子数 * (列宽 + 间隙) + 左边距 + 右边距
             */
            int actualWidth = (minColumnWidth + horizontalSpacing) * count
                    + paddingLeft + paddingRight;
            // Example: 4 items, 200 px columns, 5 px spacing and no padding give 4 * 205 = 820 px.
            // A later load of 2 items computes 410, but the width stays 820 because it is never
            // reduced.
            gridWidth = gridWidth >= actualWidth ? gridWidth : actualWidth;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            gridView.setLayoutParams(layoutParams);
            // Stretch mode 0 is GridView.NO_STRETCH, so cells keep their column width instead of
            // spreading across the widened grid. With one column per item, every item sits in a
            // single row.
            gridView.setStretchMode(0);
            gridView.setNumColumns(count);
        }

    }

    /**
     * Returns true only when the adapter accepted the data. The grid is resized between the two
     * change notifications. The adapter is then invalidated and the grid's views redrawn after the
     * new column count is set.
     */
    public boolean loadData(ElementListApi api) {
        boolean success = false;
        if (adapter != null && adapter.loadData(api)) {
            adapter.notifyDataSetChanged();
            resizeGrid();
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
            if (gridView != null) {
                gridView.invalidateViews();
            }
            success = true;
        }
        return success;
    }

    public int getItemCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only PhotoElement items react to a tap. Positions for which getItemAt returns null, and
        // non-photo items, are ignored.
        ElementData ele = getItemAt(i);
        if (ele != null && ele instanceof PhotoElement) {
            PhotoElement photo = (PhotoElement) ele;
            if (photo != null) {
                onImageLoaded(photo.getPhotoPath(), ele, view);
            }
        }
    }
}
