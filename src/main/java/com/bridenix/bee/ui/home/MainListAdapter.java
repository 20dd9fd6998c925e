/*
 * Renders the controller's items list as ListView rows. Each non-null item is an ElementList whose
 * subtype selects one of the row layouts, and a null item renders as a placeholder row. Every call
 * to getView inflates and binds a new row; convertView is not reused.
 */
package com.bridenix.bee.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.CategoryGroup;
import com.bridenix.bee.data.element.ElementList;
import com.bridenix.bee.data.element.TypeGroup;

/**
 * 首页主控制器数据适配器。<br>
 */
class MainListAdapter extends BaseAdapter {

    /**
     * Shared with the controller, whose items list is read directly by getCount and getItem.
     */
    final MainListController controller;
    private final LayoutInflater inflater;

    /**
     * 构造数据适配器。<br>
     * @param controller	列表控制器。<br>
     * @param context	初始化上下文。<br>
     */
    public MainListAdapter (final MainListController controller, final Context context) {
        super();
        this.controller = controller;
        //获取 LayoutInflater 行加载实体。<br>
        this.inflater= LayoutInflater.from(context);
    }

    /**
     * 创建一级页面项目。<br>
     */
    protected MainListItemHolder createTypeItem() {
        // Inflating with a null parent means the root layout params of the row layout are not
        // applied.
        final View itemView= inflater.inflate(R.layout.home_mainlist_type_list, null);
        // The arguments follow MainListItemHolder's order: group, type, category, type-group and
        // more ids.
        final MainListItemHolder item= new MainListItemHolder(
            controller,
            itemView,
            R.id.group_type_list,
            R.layout.home_mainlist_type_item,
            R.id.txt_caption,
            R.id.group_txt_caption,
            R.id.group_btn_more
        );
        // Item actions go to the controller, which handles EXPAND and forwards other actions.
        item.setListener(controller);
        return item;
    }

    /**
     * 创建带标题的一级页面项目。<br>
     */
    protected MainListItemHolder createCategoryItem() {
        final View itemView= inflater.inflate(R.layout.home_mainlist_category_list, null);
        // The zeros stand for no caption-group id and no more-button id in this layout.
        final MainListItemHolder item= new MainListItemHolder(
            controller,
            itemView,
            R.id.group_type_list,
            R.layout.home_mainlist_category_item,
            R.id.txt_item,
            0,
            0
        );
        item.setListener(controller);
        return item;
    }

    /**
     * 创建二级页面项目。<br>
     */
    protected MainListItemHolder createTypeListItem() {
        final View itemView= inflater.inflate(R.layout.home_mainlist_type_list, null);
        // Uses the same layouts and ids as createTypeItem.
        final MainListItemHolder item= new MainListItemHolder(
            controller,
            itemView,
            R.id.group_type_list,
            R.layout.home_mainlist_type_item,
            R.id.txt_caption,
            R.id.group_txt_caption,
            R.id.group_btn_more
        );
        item.setListener(controller);
        return item;
    }
    
    /**
     * 创建分类分组项目。<br>
     */
    protected MainListItemHolder createGroupItem() {
        final View itemView= inflater.inflate(R.layout.home_mainlist_group_list, null);
        // The zero means this layout has no more button.
        final MainListItemHolder item= new MainListItemHolder(
            controller,
            itemView,
            R.id.group_type_list,
            R.layout.home_mainlist_group_item,
            R.id.txt_caption,
            R.id.group_txt_caption,
            0
        );
        
        item.setListener( controller);
        return item;
    }
    
    /**
     * 获取项目数量。<br>
     * 项目集合由控制器维护。<br>
     */
    @Override
    public int getCount() {
        return controller.items.size();
    }

    /**
     * 获取指定索引位置的对象。<br>
     */
    @Override
    public Object getItem(int position) {
        return controller.items.get(position);
    }

    /**
     * 获取指定索引位置的对象 ID。<br>
     */
    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change whenever setData rebuilds the rows.
        return position;
    }

    /**
     * 按项目类型创建对应的行视图；空项目显示占位行。<br>
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取值转型为组列表。<br>
        final ElementList itemGroup= (ElementList) getItem(position);
        View view = null;
        if (itemGroup != null) {
            MainListItemHolder item= null;
            // A CategoryGroup with a non-empty title uses the category layout, and one without a
            // title uses the type layout.
            if (itemGroup instanceof CategoryGroup) {
            	final String  itemGroupTitel=  itemGroup.getTitle();
                if (itemGroupTitel != null && itemGroupTitel.length() > 0) {
                     item = createCategoryItem();
                }
                else{
                    item= createTypeItem();
                }
            }
            else if (itemGroup instanceof Category) {
                 item = createTypeListItem();
            } else if (itemGroup instanceof TypeGroup) {
            	 item = createGroupItem();
			}

            // Only the three matched subtypes get a holder; the row view is the holder's root
            // after loadData has bound the group.
            if (item != null) {
                item.loadData(itemGroup);
                view= item.getItemView();
            }
        }
        else {
            // Null items, such as the three that setData appends, use the home_mainlist_null
            // layout.
            view = inflater.inflate(R.layout.home_mainlist_null, null);
        }
        return view;
    }

 
}
