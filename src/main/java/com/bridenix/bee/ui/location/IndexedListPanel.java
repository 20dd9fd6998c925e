/*
 * Turns a location list into a flat, letter-indexed list of rows for one level of the location
 * pager. buildItem sends any CLocationList to buildIndexedList. That method may open with a
 * select-all row, then places the entries under A-to-Z header rows, each entry carrying an action
 * marker (SELECT or NEXT) in its photo path. The flag set through setMarkAll decides whether the
 * select-all row appears, so it has to be set before the items are built.
 */
package com.bridenix.bee.ui.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.location.CLocDistrict;
import com.bridenix.bee.data.location.CLocProvince;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.CLocationList;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.list.ItemHolder;
import com.bridenix.bee.ui.list.LabelItem;
import com.bridenix.bee.ui.list.LabelList;
import com.bridenix.bee.ui.list.LabelListView;
import com.bridenix.bee.ui.list.ListBinder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IndexedListPanel extends LabelListView {

    private String titleOverride = null;
    private boolean markAll = false;

    public IndexedListPanel(View holder) {
        this(holder,false);
    }

    public IndexedListPanel(View holder,boolean markAll) {
        super(holder);
        this.markAll = markAll;
    }

    /**
     * Returns null for a null list. The title depends on the list's own level: a city list gets
     * the city label, a province list the province label, and anything else the area label. The
     * row is keyed by that title and marked SELECT.
     */
    protected LabelItem buildSelectAllItem(CLocationList list){
        LabelItem item = null;
        if (list != null){
            Context ctx = getContext2();
            item = new LabelItem(list);
            String title = titleOverride;

            // An empty override counts as absent, the same as null.
            if (title == null || title.length() == 0) {
                if ( list instanceof CLocCity)
                    title = ctx.getString(R.string.sch_btn_city);
                else if ( list instanceof CLocProvince)
                    title = ctx.getString(R.string.sch_btn_province);
                else
                    title = ctx.getString(R.string.sch_btn_area);
            }

            item.setKey(title);
            item.setPhotoPath("com.bridenix.bee.action.SELECT");
        }
        return item;
    }


    @Override
    protected LabelItem buildItem(ElementData data) {
        // Only location lists get the indexed layout; any other data falls back to the base
        // class's row building.
        if (data != null && data instanceof CLocationList){
            return buildIndexedList((CLocationList)data);
        }
        return super.buildItem(data);
    }

    @Override
    protected ItemHolder createGridHolder(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.loc_city_list_item_grid,null);
        // Grid rows use the same layouts and ids as the grid holder in LocationListPanel.
        return new ListBinder(content,R.id.group_type_list,R.layout.loc_city_grid_item,R.id.txt_caption,R.id.group_txt_caption,0);
    }

    @Override
    protected ItemHolder createHolderFor(LayoutInflater inflater, LabelItem item) {
        ItemHolder holder = super.createHolderFor(inflater, item);
        return holder;
    }

    public void setMarkAll(boolean flag){
        this.markAll = flag;
    }

    // Groups the entries by the upper-cased first letter of their sort key, then lists the groups A to Z.
    protected LabelList buildIndexedList(CLocationList list){

        LabelList root = null;

        if (list != null) {
            root = new LabelList(list);

            if (markAll){
                LabelItem item = buildSelectAllItem(list);
                if (item != null)
                    root.appendItem(item);
            }

            Map<String,LabelList> pages = new HashMap<String,LabelList>();
            for (CLocationInfo info : list) {
                if (info != null) {
                    LabelItem item = new LabelItem(info);
                    // The letter is the first character of the sort key, upper-cased in the
                    // default locale; an empty sort key makes substring throw.
                    String letter = info.getSortKey().substring(0, 1).toUpperCase(Locale.getDefault());

                    LabelList section = pages.get(letter);
                    // The first entry seen for a letter becomes that section's source, which is
                    // later used for its header row.
                    if (section == null) {
                        section = new LabelList(info);
                        section.setKey(letter);
                        pages.put(letter, section);
                    }

                    // District rows and lists with no children are end points (SELECT); non-empty
                    // lists and any other entries are marked NEXT.
                    if (info instanceof CLocDistrict)
                        item.setPhotoPath("com.bridenix.bee.action.SELECT");
                    else if (info instanceof CLocationList) {
                        if ( ((CLocationList) info).size() > 0)
                            item.setPhotoPath("com.bridenix.bee.action.NEXT");
                        else
                            item.setPhotoPath("com.bridenix.bee.action.SELECT");
                    } else
                        item.setPhotoPath("com.bridenix.bee.action.NEXT");

                    section.appendItem(item);
                }
            }

            // Sections are emitted only in this fixed order, so an entry whose letter is outside A
            // to Z, such as a digit or a non-Latin character, is grouped but never appended.
            String[] symbols = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
            for (String symbol : symbols) {
                LabelList section = pages.get(symbol);
                if (section != null) {
                    // Example: sort keys anqing, beijing, baoding give an A header, anqing, a B
                    // header, beijing, baoding. Entries under one letter keep their order from the
                    // source list.
                    LabelItem item = new LabelItem(section.getSource());
                    item.setKey(section.getName());
                    root.appendItem(item);
                    root.addAll(section);
                }
            }
        }

        return root;
    }

    @Override
    protected ItemHolder createListHolder(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.loc_city_list_item_list,null);
        return new ListBinder(content,R.id.group_type_list,R.layout.home_mainlist_category_item,R.id.txt_item,0,0);
    }

    @Override
    protected ItemHolder createDefaultHolder(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.loc_city_list_item,null);
        return new ItemHolder(content,R.id.txt_caption,R.id.txt_caption);
    }
}
