/*
 * Builds the city picker's single scrolling list from a CLocRoot. buildItem routes a root to
 * buildRootPanel and passes other data to the base class. buildRootPanel stacks up to three
 * three-column grid sections from LocationManager: the nearest city, the list from
 * buildSouthernCityRoot, and the list from buildTopCityRoot. After them it lists every root entry
 * under letter header rows.
 */
package com.bridenix.bee.ui.location;

import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.location.CLocRoot;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.list.GridLabelList;
import com.bridenix.bee.ui.list.ItemHolder;
import com.bridenix.bee.ui.list.LabelItem;
import com.bridenix.bee.ui.list.LabelList;
import com.bridenix.bee.ui.list.LabelListView;
import com.bridenix.bee.ui.list.ListBinder;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class LocationListPanel extends LabelListView {
    public LocationListPanel(View holder) {
        super(holder);
    }

    @Override
    protected LabelItem buildItem(ElementData data) {
        if (data != null){
            if (data instanceof CLocRoot){
                return buildRootPanel((CLocRoot) data);
            }
        }
        return super.buildItem(data);
    }

    /**
     * Returns null when there is no nearest city, so the section is left out. Otherwise the grid
     * has a null source and exactly one SHOW row.
     */
    protected GridLabelList buildGpsSection(CLocCity nearest){
        GridLabelList list = null;

        if ( nearest != null){
            list = new GridLabelList(null);
            list.setKey(getString2(R.string.loc_city_gps_label));
            list.setColumns(3);
            LabelItem item = new LabelItem(nearest);
            item.setPhotoPath("com.bridenix.bee.action.SHOW");
            list.appendItem(item);
        }
        return list;
    }

    /**
     * Null input leaves the section out. Null entries are skipped, and every other entry becomes a
     * SHOW cell in a three-column grid.
     */
    protected GridLabelList buildUsesSection(CLocRoot uses){
        GridLabelList list = null;
        if (uses != null){
            list = new GridLabelList(uses);
            list.setKey(getString2(R.string.loc_city_uses_label));
            list.setColumns(3);

            for(CLocationInfo info:uses){
                if (info != null){
                    LabelItem item = new LabelItem(info);
                    item.setPhotoPath("com.bridenix.bee.action.SHOW");
                    list.appendItem(item);
                }
            }
        }
        return list;
    }

    @Override
    protected ItemHolder createGridHolder(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.loc_city_list_item_grid,null);
        return new ListBinder(content,R.id.group_type_list,R.layout.loc_city_grid_item,R.id.txt_caption,R.id.group_txt_caption,0);
    }


    @Override
    protected ItemHolder createHolderFor(LayoutInflater inflater, LabelItem item) {
        ItemHolder holder = super.createHolderFor(inflater, item);
        return holder;
    }

    /**
     * Same shape as buildUsesSection, under the hot-cities label.
     */
    protected GridLabelList buildHotSection(CLocRoot tops){
        GridLabelList list = null;
        if (tops != null){
            list = new GridLabelList(tops);
            list.setKey(getString2(R.string.loc_city_hots_label));
            list.setColumns(3);

            for(CLocationInfo info:tops){
                if (info != null){
                    LabelItem item = new LabelItem(info);
                    item.setPhotoPath("com.bridenix.bee.action.SHOW");
                    list.appendItem(item);
                }
            }
        }
        return list;
    }

    @Override
    protected ItemHolder createListHolder(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.loc_city_list_item_list,null);
        return new ListBinder(content,R.id.group_type_list,R.layout.home_mainlist_category_item,R.id.txt_item,0,0);
    }

    protected LabelList buildRootPanel(CLocRoot root){
        LabelList list = new LabelList(root);

        // With no manager all three grid sections are null, and only the letter rows are built.
        LocationManager manager = AppManagers.getLocationManager();

        GridLabelList nearby = buildGpsSection(manager != null ? manager.getNearestCity():null);
        if (nearby != null)
            list.appendItem(nearby);


        GridLabelList usings = buildUsesSection(manager != null ? manager.buildSouthernCityRoot():null);
        if (usings != null)
            list.appendItem(usings);

        GridLabelList hots = buildHotSection(manager != null? manager.buildTopCityRoot():null );
        if ( hots != null)
            list.appendItem(hots);

        // the cities under letter header rows, A to Z (the letter bar jumps to these rows)
        Map<String,LabelList> pages = new TreeMap<String,LabelList>();
        // Iterating needs a non-null root, which buildItem never fails to supply. Only cities get
        // the SHOW marker; other entries are added without a marker.
        for (CLocationInfo info:root){
            if (info != null){
                LabelItem item = new LabelItem(info);
                if (info instanceof CLocCity)
                    item.setPhotoPath("com.bridenix.bee.action.SHOW");
                // An empty sort key makes substring throw.
                String letter = info.getSortKey().substring(0, 1).toUpperCase(Locale.getDefault());
                if (!pages.containsKey(letter))
                    pages.put(letter, new LabelList(null));
                pages.get(letter).appendItem(item);
            }
        }
        // TreeMap iterates keys in natural string order, so every letter found is listed,
        // including digits, which sort before A. Example: shanghai, beijing, baoding give a B
        // header, beijing, baoding, an S header, shanghai.
        for (Map.Entry<String,LabelList> page : pages.entrySet()){
            // Headers have no source; only their key, the letter, is set.
            LabelItem header = new LabelItem(null);
            header.setKey(page.getKey());
            list.appendItem(header);
            list.addAll(page.getValue());
        }
        return list;
    }

    @Override
    protected ItemHolder createDefaultHolder(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.loc_city_list_item,null);
        return new ItemHolder(content,R.id.txt_caption,R.id.txt_caption);
    }
}
