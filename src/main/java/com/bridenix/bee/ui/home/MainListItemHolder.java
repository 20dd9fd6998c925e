/*
 * Row holder for the main list. It passes the row view and five ids to DrawableItemView and keeps
 * the root view so the adapter can return it from getView.
 */
package com.bridenix.bee.ui.home;

import android.view.View;

import com.bridenix.bee.ui.DrawableItemView;

/**
 * 首页主列表中的行项目。<br>
 */
class MainListItemHolder
extends DrawableItemView {

    final MainListController controller;
    private View itemView;

    /**
     * 构造行项目。<br>
     * @param controller	列表控制器。<br>
     */
    public MainListItemHolder(final MainListController controller, final View view, final int groupId,
    		final int typeId, final int categoryId, final int typeGroupId, final int moreId) {
        super(view, groupId, typeId, categoryId, typeGroupId, moreId);
        this.controller = controller;
        // This is the root view that getView returns.
        this.itemView= view;
    }

    public View getItemView() {
        return itemView;
    }

}
