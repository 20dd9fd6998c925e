/*
 * Drives a page with a filtered needs list. The constructor builds a category dropdown menu, the
 * needs list and a toolbar with the FILTER and LOCATION_AREA actions, and registers this holder as
 * the listener of each. handleIntent applies the query and area extras and refreshes when either
 * was applied; a null intent also triggers a refresh. Action strings arrive through onImageLoaded:
 * FILTER toggles the menu, SELECT filters by the chosen category's name, and CANCEL clears that
 * filter. refreshAll resets the list's query, reloads the list, resets the menu, and then rewrites
 * both toolbar labels from the list's current query.
 */
package com.bridenix.bee.ui.home;

import android.content.Intent;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.publish.needs.NeedsListView;
import com.bridenix.bee.ui.publish.needs.NeedsMenu;

/**
 * 搜索/过滤框 Holder。<br>
 */
public class FilterHolder extends DataBoundView {

    private final NeedsMenu categoryMenu;
    private final NeedsListView needsList;
    private final ToolbarController toolbar;

    /**
     * 构造 Holder。<br>
     * 
     * @param page	页面视图。<br>
     */
    public FilterHolder(View page) {
        super(page);
        // Each create method returns null when its view id is missing, so every later use of these
        // fields checks for null.
        categoryMenu= createCategoryMenu(page);
        needsList= createNeedsList(page);
        toolbar = createToolbar(page);
    }

    /**
     * 创建分类菜单。<br>
     * 完成后会自动调用 setListener 实现消息传递。<br>
     * @param page	页面视图。<br>
     */
    protected NeedsMenu createCategoryMenu(View page) {
        final View menuL= page.findViewById(R.id.menu_category);
        if (menuL != null) {
            final NeedsMenu menu= new NeedsMenu(menuL);
            if (menu != null) {
                menu.setListener(this);
                return menu;
            }
        }
        return null;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            boolean changed= false;
            // The query extra counts as a change only when it unparcels to a non-null value.
            if (intent.hasExtra("com.bridenix.bee.param.publish.needs.QUERY")) {
                final CQueryNeedsParam param= (CQueryNeedsParam) intent.getParcelableExtra("com.bridenix.bee.param.publish.needs.QUERY");
                if (param != null) {
                    setNeeds(param);
                    changed= true;
                }
            }
            if (intent.hasExtra("com.bridenix.bee.param.loc.AREA")) {
                // The area extra is applied even when it unparcels to null, so setLocation may
                // receive null, and it always marks the page as changed.
                setArea((CLocationParam) intent.getParcelableExtra("com.bridenix.bee.param.loc.AREA"));
                changed= true;
            }
            if (changed) {
                // refreshAll begins with resetQueryParam, so it runs after the extras have been
                // passed to the list.
                refreshAll();
            }
        }
        else {
            // A null intent still refreshes everything.
            refreshAll();
        }
    }

    public final void setArea(final CLocationParam area) {
        if (needsList != null) {
            //重置行政区域。<br>
            needsList.setLocation(area);
        }
    }

    public final void setNeeds(final CQueryNeedsParam needs) {
        if (needsList != null) {
            //设置查询条件。<br>
            needsList.query(needs);
        }
    }

    public final void setKeyword(final String keyword) {
        if (needsList != null) {
            //按关键字过滤。<br>
            needsList.searchBy(keyword);
        }
    }

    @Override
    public void onImageLoaded(String photoPath, ElementData entity, View sender) {
        // The open state is read before closeMenu runs, so the toggle uses the previous state;
        // FILTER is handled here only and is not passed to super.
        if ("com.bridenix.bee.action.FILTER".equals(photoPath)) {
            //单击切换下拉菜单的显示状态。<br>
            final boolean isOpen= isMenuOpen();
            closeMenu();
            setMenuOpen(!isOpen);
        }
        else {
            if ("com.bridenix.bee.action.SELECT".equals(photoPath)) {
                //单击选中某个分类，隐藏下拉菜单。<br>
                closeMenu();
                //按所选分类名称过滤。<br>
                if (entity != null) {
                    // Only Category entities set the keyword; other entities just close the menu.
                    if (entity instanceof Category) {
                        setKeyword(entity.getName());
                        refreshAll();
                    }
                }
            }
            else if ("com.bridenix.bee.action.CANCEL".equals(photoPath)) {
                //单击取消分类选中条件则隐藏导航菜单，取消关键字过滤。<br>
                closeMenu();
                setKeyword((String) null);
                refreshAll();
            }
            // SELECT, CANCEL and every other action, such as LOCATION_AREA, are passed on to super
            // after the local handling.
            super.onImageLoaded(photoPath, entity, sender);
        }
    }

    protected void setMenuOpen(boolean open) {
        if (categoryMenu != null) {
            if (open) {
                // Opening calls the menu's isReady and closing calls isPending; their return
                // values are not used.
                categoryMenu.isReady();
            }
            else {
                categoryMenu.isPending();
            }
        }
    }

    @Override
    public void onPageChanged(int tag) {
        //切换页面时隐藏菜单。<br>
        closeMenu();
        // The menu is closed before super handles the page switch.
        super.onPageChanged(tag);
    }

    /**
     * 创建新消息列表。<br>
     * 会自动利用本 FilterHolder 作为参数调用 NeedsList.setListener，从而实现
     * 专用类型的消息回调。<br>
     */
    protected NeedsListView createNeedsList(View page) {
        if (page != null) {
            final View needsListView= page.findViewById(R.id.layout_content);
            if (needsListView != null) {
                final NeedsListView needsList= new NeedsListView(needsListView);
                if (needsList != null) {
                    // The casts choose which setListener overload runs, registering this holder
                    // once as an image-load listener and once as a data listener.
                    needsList.setListener((ImageLoadListener) this);
                    needsList.setListener((DataListener) this);
                    return needsList;
                }
            }
        }
        return null;
    }

    /**
     * 创建工具栏。<br>
     * 完成后会自动调用 setListener 实现消息传递。<br>
     * @param page	页面视图。<br>
     */
    protected ToolbarController createToolbar(View page) {
        if (page != null) {
            // Action strings are matched to button ids by index: FILTER to btn_sch_category and
            // LOCATION_AREA to btn_sch_area.
            final ToolbarController toolbar= new ToolbarController(
                page,
                new String[] {
                    "com.bridenix.bee.action.FILTER",
                    "com.bridenix.bee.action.LOCATION_AREA"
                },
                new int[] {
                    R.id.btn_sch_category,
                    R.id.btn_sch_area
                }
            );
            if (toolbar != null) {
                toolbar.setListener(this);
                return toolbar;
            }
        }
        return null;
    }

    protected boolean isMenuOpen() {
        // A missing menu counts as closed.
        return (categoryMenu != null)?
            categoryMenu.isShown(): false;
    }

    protected void closeMenu() {
        setMenuOpen(false);
    }

    protected void updateCategoryLabel() {
        if (toolbar != null) {
            final CQueryNeedsParam needsQuery= (needsList != null)?
                needsList.getQuery(): null;
            String fileTitle = null;
            if (needsQuery != null) {
                fileTitle= needsQuery.getCategoryName();
            }
            // A null or empty category name falls back to the default sch_btn_category label.
            if (fileTitle == null || fileTitle.length() == 0) {
                fileTitle= getContext2().getString(R.string.sch_btn_category);
            }
            toolbar.setActionText("com.bridenix.bee.action.FILTER", fileTitle);
        }
    }

    protected void updateAreaLabel() {
        if (toolbar != null) {
            final CQueryNeedsParam needsQuery= (needsList != null)?
                needsList.getQuery(): null;
            String fileTitle = null;
            if (needsQuery != null) {
                final CLocationArea area= needsQuery.getArea();
                if (area != null) {
                    // The label tries the formatted city and district first, then the area's own
                    // name, then the sch_btn_area string; for example, an empty format result with
                    // a named area shows that name.
                    fileTitle= AreaFormatter.format(area.getCity(), area.getDistrict(), null);
                    if (fileTitle == null || fileTitle.length() == 0) {
                        fileTitle= area.getName();
                    }
                }
            }
            if (fileTitle == null || fileTitle.length() == 0) {
                fileTitle= getContext2().getString(R.string.sch_btn_area);
            }
            toolbar.setActionText("com.bridenix.bee.action.LOCATION_AREA", fileTitle);
        }
    }

    protected void resetCategoryMenu() {
        if (categoryMenu != null) {
            categoryMenu.loadDefault();
        }
    }

    protected void resetQueryParam() {
        if (needsList != null) {
            needsList.resetQuery();
        }
    }

    protected void refreshContent() {
        //重新加载列表内容。<br>
        if (needsList != null) {
            needsList.reload();
        }
    }

    /**
     * 重置查询条件并刷新所有内容。<br>
     */
    protected void refreshAll() {
        // The query is reset before refreshLabels, so the reload and both labels use the reset
        // query.
        resetQueryParam();
        refreshLabels();
    }

    protected void refreshLabels() {
        // The content is reloaded first; the category and area labels are then read from the
        // list's query.
        refreshContent();
        resetCategoryMenu();
        updateCategoryLabel();
        updateAreaLabel();
    }
}
