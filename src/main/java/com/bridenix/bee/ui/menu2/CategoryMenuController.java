/*
 * Controller for a flat category menu that turns one element into a LabelList and loads it into a
 * grid. A selectable group becomes a GridLabelList laid out in columns, and any other element list
 * becomes a plain LabelList. Both start with the optional caption entry, followed by one entry per
 * child, built by the inherited addCaption and addItems. The checked flag picks the adapter,
 * checkable rows or grid cells.
 */
package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.part.ElementSelectable;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.list.GridLabelList;
import com.bridenix.bee.ui.list.LabelList;

public class CategoryMenuController extends MenuBaseController
{
    private MenuListController menuController;

    public CategoryMenuController(View view, boolean checked) {
        super(view, checked);

        Context context = getContext();
        BaseListAdapter adapter = checked ?
                new CheckedMenuListAdapter(context) :
                new MenuGridAdapter(context);
        this.menuController = new MenuListController(
                view.findViewById(R.id.menu_list), adapter);
        // Registers this controller as the list's listener, so its callbacks land in the inherited
        // onImageLoaded.
        menuController.setListener(this);
    }

    protected LabelList buildGroupItem(ElementSelectable group) {
        GridLabelList item = null;
        if (group != null) {
            // A count of 3 gives three columns; a count of 0 or less falls back to the list's
            // default.
            int n = group.getCount();
            item = new GridLabelList(group);
            // fall back to the list's own column count when the group gives none
            item.setColumns((n > 0) ? n : item.getDefaultColumns());

            addCaption(item);
            addItems(group, item);
            // Padding runs last, once the caption and every item have been appended.
            item.padToColumns();
        }
        return item;
    }

    protected LabelList buildListItem(ElementListApi group) {
        LabelList item = null;
        // A null or empty list yields null, which bindElement reports as false without loading
        // anything.
        if (group != null && !group.isEmpty()) {
            item = new LabelList(group);
            addCaption(item);
            addItems(group, item);
        }
        return item;
    }

    public boolean bindElement(Element item) {
        LabelList list = null;
        // The selectable test comes first, so an element that is both selectable and a list gets
        // the grid form.
        if (item != null && (item instanceof ElementSelectable)) {
            list = buildGroupItem((ElementSelectable)item);
        } else if (item instanceof ElementListApi) {
            list = buildListItem((ElementListApi)item);
        }
        // Returns false when no list was built; otherwise returns the result of loading it.
        return (list != null) ? menuController.loadData(list) : false;
    }

    @Override
    public boolean bind(ElementData item) {
        return bindElement((Element) item);
    }
}
