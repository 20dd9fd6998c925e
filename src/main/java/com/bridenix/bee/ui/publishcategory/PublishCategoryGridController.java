/*
 * Grid binder for one category's subitems, pairing a GridView with a PublishSubitemAdapter.
 */
package com.bridenix.bee.ui.publishcategory;

import android.widget.GridView;

import com.bridenix.bee.ui.bind.GridBinder;

public class PublishCategoryGridController extends GridBinder
{
    public PublishCategoryGridController(
            GridView grid, PublishSubitemAdapter adapter) {
        super(grid, adapter);
    }
}
