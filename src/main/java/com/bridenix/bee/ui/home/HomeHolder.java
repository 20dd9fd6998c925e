/*
 * Drives the home page. It builds a main list controller on layout_mainlist and a toolbar with the
 * LOCATION_CITY, SCH and SHARE actions, and both send their actions to this holder. The
 * constructor clears the list and binds the catalog's home group. handleIntent rebinds the list
 * and updates the city label. onFinish rebinds the list when the HOME task finishes with result 0
 * and response code 0, and it hands every result on to super.
 */
package com.bridenix.bee.ui.home;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.popup.ToolbarController;

/**
 * 首页 Holder。<br>
 */
public class HomeHolder extends DataBoundView {

    private final MainListController mainList;
    private final ToolbarController toolbar;

    /**
     * 构造 Holder。<br>
     * 
     * @param page	页面视图。<br>
     */
    public HomeHolder(View page) {
        super(page);
        mainList= createMainList(page);
        toolbar = createToolbar(page);
        // init runs last because refreshMainList needs the mainList field already assigned.
        init();
    }

    /**
     * 创建工具栏。<br>
     * 完成后会自动调用 setListener 实现消息传递。<br>
     */
    protected ToolbarController createToolbar(View page) {
        if (page != null) {
            final View tbarLayout = page.findViewById(R.id.layout_tbar);
            if (tbarLayout != null) {
                // Action strings are matched to button ids by index.
                final ToolbarController toolbar= new ToolbarController(
                    tbarLayout,
                    new String[] {
                        "com.bridenix.bee.action.LOCATION_CITY",
                        "com.bridenix.bee.action.SCH",
                        "com.bridenix.bee.action.SHARE"
                    },
                    new int[] {
                        R.id.btn_location,
                        R.id.btn_search,
                        R.id.btn_share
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
        refreshMainList();
        updateLocationText();
    }

    @Override
    public void onFinish(final DataRequest request, final int result, final DataResponse response) {
        if ("com.bridenix.bee.task.ui.HOME".equals(request.getTaskName())) {
            //首页任务成功完成后刷新主列表。<br>
            if (result == 0) {
                // A null response maps to code -2, which is not 0, so the list is not refreshed.
                final int code= (response != null) ?
                    response.getCode(): -2;
                if (code == 0) {
                    refreshMainList();
                }
            }
        }
        // super is called for every task, including the HOME task.
        super.onFinish(request, result, response);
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

    /**
     * 初始化刷新界面。<br>
     */
    protected void init() {
        if (mainList != null) {
            mainList.clear();
        }
        refreshMainList();
    }

    /**
     * 刷新主列表内容。<br>
     */
    protected void refreshMainList() {
        if (mainList != null) {
            //绑定首页元素组。<br>
            final ElementCatalog catalog= AppManagers.getElementCatalog();        
            if (catalog != null) {
                // setData is called even when the home group is null; the controller then just
                // clears its rows and notifies the adapter.
                final ElementGroup2 homeGroup= catalog.getHomeGroup(this);
                mainList.setData(homeGroup);
            }
        }
    }

    /**
     * 更新显示位置名称。<br>
     */
    protected void updateLocationText() {
        final LocationManager locationS= AppManagers.getLocationManager();
        // Without a location manager or a toolbar, the city label is left unchanged.
        if (locationS != null) {
            if (toolbar != null) {
                final CLocCity city = locationS.getCity();
                String text = (city != null)
                        ? city.getName(): null;
                // A null city or an empty name shows the loc_city_unknow string.
                if (text == null || text.length() <= 0) {
                    text= getView().getContext().getString(R.string.loc_city_unknow);
                }
                toolbar.setActionText("com.bridenix.bee.action.LOCATION_CITY", text);
            }
        }
    }
}
