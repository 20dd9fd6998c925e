/*
 * Builds a toolbar with a single SCH action on btn_search and forwards its actions to this holder;
 * handleIntent does nothing.
 */
package com.bridenix.bee.ui.home;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.popup.ToolbarController;

/**
 * 搜索栏 Holder。<br>
 */
public class SearchBarHolder extends DataBoundView {

    /**
     * 构造 Holder。<br>
     * 
     * @param page	页面视图。<br>
     */
    public SearchBarHolder(View page) {
        super(page);
        // The returned toolbar controller is not kept in a field.
        createSearchBar(page);
       
    }

    /**
     * 创建工具栏。<br>
     * 完成后会自动调用 setListener 实现消息传递。<br>
     * @param page	当前页面。<br>
     */
    protected ToolbarController createSearchBar(View page) {
        if (page != null) {
            final View tbarLayout = page.findViewById(R.id.layout_tbar);
            if (tbarLayout != null) {
                // The action string is matched to the button id by index.
                final ToolbarController toolbar= new ToolbarController(
                    tbarLayout,
                    new String[] {
                    	"com.bridenix.bee.action.SCH"
                    },
                    new int[] {
                        R.id.btn_search 
                    }
                );
                if (toolbar != null) {
                    toolbar.setListener(this);
                    return toolbar;
                }
            }
        }
        return null;
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
