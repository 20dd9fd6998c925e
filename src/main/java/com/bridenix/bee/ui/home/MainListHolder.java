/*
 * Binds a main list controller on layout_mainlist, which forwards its actions to this holder. Each
 * handleIntent gives the controller a fresh group from the catalog's createEmptyGroup.
 */
package com.bridenix.bee.ui.home;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.ui.DataBoundView;

/**
 * 主列表 Holder。<br>
 */
public class MainListHolder extends DataBoundView {

    private final MainListController mainList;

    /**
     * 构造 Holder。<br>
     * 
     * @param page	页面视图。<br>
     */
    public MainListHolder(View page) {
        super(page);
        mainList= createMainList(page);
       
    }

    @Override
    public void handleIntent(Intent intent) {
        final ElementCatalog catalog= AppManagers.getElementCatalog();
        if (catalog != null) {
            // If the group has no children, the list shows only the three placeholder rows that
            // setData appends.
            final ElementGroup2 group= catalog.createEmptyGroup();
            if (mainList != null) {
                mainList.setData(group);
            }
        }
    }

    /**
     * 创建主控件。<br>
     * 完成后会自动调用 setListener 实现消息传递。<br>
     */
    protected MainListController createMainList(View page) {
        if (page != null) {
            final View layout = page.findViewById(R.id.layout_mainlist);
            if (layout != null) {
                final MainListController mainList= new MainListController(layout);
                if (mainList != null) {
                    mainList.setListener(this);
                    return mainList;
                }
            }
        }
        return null;
    }
}
