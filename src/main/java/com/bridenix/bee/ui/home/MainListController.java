/*
 * Flattens a catalog ElementList into the row list that the adapter reads. setData clears the rows
 * and then walks the top-level children. A CategoryGroup is split into page rows by paginateTypes,
 * with the selected category's type-group rows inserted right after its page. A Category becomes
 * one capped row through paginateGroup. Three null filler rows are appended at the end, and the
 * catalog is kept for refresh. Clicking an EXPAND category toggles the selection through
 * setSelected, which rebuilds the rows; any other action is forwarded to the listener.
 */
package com.bridenix.bee.ui.home;

import android.view.View;
import android.widget.ListView;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.CategoryGroup;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementList;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.PhotoElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主控制器。<br>
 */
public class MainListController
implements ImageLoadListener {

    /**
     * The last non-null catalog given to setData; refresh lays it out again.
     */
    private ElementList rootGroup= null;
    /**
     * At most one category is selected; only its children are expanded into TypeGroup rows.
     */
    private Category selectedGroup= null;
    private ImageLoadListener listener= null;

    private final MainListAdapter adapter;
    private final ListView listView;

    /**
     * 首页列表项集合，由适配器读取。<br>
     */
    final List items= new ArrayList();

    /**
     * 构造控制器。<br>
     * 
     * @param listView	列表视图。<br>
     */
    public MainListController(final View listView) {
        // The adapter is created before listView is assigned, using only the view's context; the
        // view must be a ListView or the cast fails.
        adapter= new MainListAdapter(this, listView.getContext());
        this.listView= (ListView) listView;
        this.listView.setAdapter(adapter);
    }

    /**
     * 一级页面分页。<br>
     */
    private void paginateTypes(final CategoryGroup catalog) {
        // The page size is the catalog's count, or its default page size when the count is 0 or
        // less.
        int pageSize= catalog.getCount();
        if (pageSize <= 0) {
            pageSize= catalog.getDefaultPageSize();
        }
        CategoryGroup page= new CategoryGroup();
        page.setMultiple(pageSize);
        page.setName(catalog.getName());
        page.setTitle(catalog.getTitle());
        boolean hasSelected= false;
        for (int index= 0; index < catalog.size(); index++) {
            final Element element= catalog.getChild(index);
            // Pages are split only when the catalog has no name, and the check runs before the
            // current child is added; for example, with a page size of 4 and 9 unnamed categories,
            // the rows hold 4, 4 and 1 categories.
            if (page.size() >= pageSize && catalog.getName() == null) {
                    //未命名的分组按页大小拆分，添加本页项目。<br>
                    if (page.getTitle() == null) {
                        // Only untitled pages are padded to the multiple.
                        page.padToMultiple();
                    }
                    addItem(page);
                    // The selected category's type rows go directly after the page that holds it.
                    if (hasSelected) {
                        groupByCategory(selectedGroup);
                        hasSelected= false;
                    }
                    page= new CategoryGroup();
                    page.setMultiple(pageSize);
                    page.setName(catalog.getName());
                    page.setTitle(catalog.getTitle());
            }
            if (element instanceof Category) {
                final Category group= (Category) element;
                final String photoPath= group.getPhotoPath();
                // A category with no photo path gets EXPAND, so clicking it toggles the selection;
                // this changes the source element.
                if (photoPath == null || photoPath.equals("")) {
                    //默认单击时展开或者关闭自身。<br>
                    group.setPhotoPath("com.bridenix.bee.action.EXPAND");
                }
                page.add(element);
                // Selection is matched by reference.
                if (selectedGroup == group) {
                    //标记当前选中的分组。<br>
                    group.setChecked(true);
                    hasSelected= true;
                }
                else {
                    group.setChecked(false);
                }
            }
        }
        // Adds the last, partly filled page.
        if (page.size() > 0) {
                //添加最后一页项目。<br>
                if (page.getTitle() == null) {
                    page.padToMultiple();
                }
                addItem(page);
                if (hasSelected) {
                    groupByCategory(selectedGroup);
                    hasSelected= false;
                }
        }
    }


    /**
     * 用于确定两个可能为 null 的字符串是否相等。<br>
     * @param first		字符串1。<br>
     * @param second	字符串2。<br>
     */
    private boolean equalsSafe(final String first, final String second) {
        // Two nulls count as equal.
        return (first != null)? first.equals(second): (second == null);
    }

    /**
     * 板块内部对应服务分类。<br>
     * @param category	分类。<br>
     */
    private void groupByCategory(final Category category) {
        // Consecutive ElementType children with the same getDescription2 share one TypeGroup, and
        // a change starts a new one; for example, A, A, B, A gives groups of 2, 1 and 1, and
        // non-ElementType children do not break a run.
        int pageSize= category.getCount();
        if (pageSize <= 0) {
            pageSize= category.getDefaultPageSize();
        }
        TypeGroup typeGroup= null;
        for (int index= 0; index < category.size(); index++) {
            final Element element= category.getChild(index);
            if (element != null) {
                if (element instanceof ElementType) {
                    final ElementType type= (ElementType) element;
                    final String typeDesc= type.getDescription2();
                    if (typeGroup == null || !equalsSafe(typeGroup.getName(), typeDesc)) {
                        if (typeGroup != null) {
                            // The previous group is padded before the next one starts.
                            typeGroup.padToMultiple();
                        }
                        typeGroup= new TypeGroup();
                        typeGroup.setName(typeDesc);
                        typeGroup.setMultiple(pageSize);
                        addItem(typeGroup);
                    }
                    typeGroup.add(type);
                }
            }
        }
        if (typeGroup != null) {
            typeGroup.padToMultiple();
        }
    }

    /**
     * 二级页面分页。<br>
     * @param typeGroup	二级板块。<br>
     */
    private void paginateGroup(final Category typeGroup) {
        final int count= typeGroup.size();
        int pageSize= typeGroup.getCount();
        if (pageSize <= 0) {
            pageSize= typeGroup.getDefaultPageSize();
        }
        // When no page count is set, it is the ceiling of count over pageSize; for example, 10
        // items with a page size of 4 give 10/4=2, and since 8<10 the count becomes 3.
        int pageCount= typeGroup.getPageCount();
        if (pageCount <= 0) {
            pageCount= count / pageSize;
            if (!(pageCount * pageSize >= count)) {
                pageCount++;
            }
        }
        // Caps the copied children at pageCount pages; for example, a preset page count of 1 with
        // a page size of 4 copies only the first 4 children.
        int endIndex= pageSize * pageCount;
        if (endIndex > typeGroup.size()) {
            endIndex= typeGroup.size();
        }
        final Category group= new Category();
        group.setType(typeGroup.getElementId());
        group.setName(typeGroup.getName());
        group.setMultiple(pageSize);
        group.setCount(pageCount);

        //显示动作替换为更多分组动作。<br>
        final String photoPath= typeGroup.getPhotoPath();
        // SHOW becomes MORE_GROUP; any other path is kept.
        group.setPhotoPath(
            ("com.bridenix.bee.action.SHOW".equals(photoPath))?
                "com.bridenix.bee.action.MORE_GROUP": photoPath
        );
        for(int index= 0; index < endIndex; index++) {
            final Element element= typeGroup.getChild(index);
            group.add(element);
        }
        group.padToMultiple();
        addItem(group);
    }

    /**
     * 清除所有内容。<br>
     */
    public void clear() {
        items.clear();
    }

    /**
     * 选中二级页面。<br>
     * 再次选中同一板块时取消选中。<br>
     * @param group	二级板块。<br>
     */
    public void setSelected(final Category group) {
        final Category oldSelected= selectedGroup;
        if (selectedGroup != null) {
            selectedGroup.setChecked(false);
        }
        // Selecting the current group again clears the selection.
        if (selectedGroup != group) {
            selectedGroup= group;
        }
        else {
            selectedGroup= null;
        }
        if (selectedGroup != null) {
            selectedGroup.setChecked(true);
        }
        // Rows are rebuilt only when the selection actually changed.
        if (selectedGroup != oldSelected) {
            //重新生成列表项并通知适配器。<br>
            refresh();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 增加列表项。<br>
     */
    public void addItem(final ElementList child) {
        items.add(child);
    }

    /**
     * 设置接收项目动作的监听。<br>
     */
    public void setListener(final ImageLoadListener listener) {
        this.listener= listener;
    }

    /**
     * 处理项目动作。<br>
     * 展开动作切换二级板块的选中状态，其余动作转发给监听。<br>
     */
    @Override
    public void onImageLoaded(String photoPath, ElementData entity, View sender) {
        if (entity instanceof Category) {
            final Category group= (Category) entity;
            // Compares by reference; the EXPAND literal set in paginateTypes is the same interned
            // string instance.
            if ("com.bridenix.bee.action.EXPAND" == group.getPhotoPath()) {
                // A single child with a photo path has its own action handled instead of toggling
                // the selection.
                if (expandSingleChild(group, sender)) {
                    return;
                }
                setSelected(group);
                return;
            }
        }
        if (listener != null) {
            listener.onImageLoaded(photoPath, entity, sender);
        }
    }

    protected boolean expandSingleChild(final Category group, final View sender) {
        //如果二级板块只有一个项目，且该项目对应一个图片地址，那么直接处理其单击事件。<br>
        if (1 == group.size()) {
            final Element element= group.getChild(0);
            if (element != null) {
                if (element instanceof PhotoElement) {
                    final PhotoElement photoElement= (PhotoElement) element;
                    if (photoElement.hasPhotoPath()) {
                        // Re-enters this method with the child as the entity.
                        onImageLoaded(photoElement.getPhotoPath(), element, sender);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 按当前数据源重新生成列表条目。<br>
     */
    public void refresh() {
        // If no catalog has been set yet, this just clears the rows.
        setData(rootGroup);
    }

    /**
     * 分页转换所有的数据项目。<br>
     */
    public void setData(final ElementList catalog) {
        //首先清除所有的集合项目。
        clear();
        // A null catalog leaves rootGroup unchanged but still clears the rows and notifies the
        // adapter.
        if (catalog != null) {
            for (int index= 0; index < catalog.size(); index++) {
                final Element element= catalog.getChild(index);
                if (element instanceof CategoryGroup) {
                    //采用分页模式。<br>
                    paginateTypes((CategoryGroup) element);
                }
                //采用分组模式。<br>
                else if (element instanceof Category) {
                    paginateGroup((Category) element);
                }
            }
            //填满其间隙。<br>
            addItem(null);
            addItem(null);
            addItem(null);
            //保存供重新排版的数据源。<br>
            rootGroup= catalog;
        }
        adapter.notifyDataSetChanged();
    }
}
