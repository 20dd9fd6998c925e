/*
 * Controller for the expandable, grouped form of the menu. The checked flag picks checkable child
 * rows or grid cells for the group adapter. Child taps are handled here. A child that is a
 * PhotoElement with a photo path goes to the inherited onImageLoaded with that path as the action
 * string, and the click counts as handled.
 */
package com.bridenix.bee.ui.menu2;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.PhotoElement;
import com.bridenix.bee.ui.adapter.GroupAdapterBase;

public class CheckedMenuGroupController extends MenuBaseController
        implements ExpandableListView.OnChildClickListener
{
    private final MenuListView groupController;

    public CheckedMenuGroupController(View view, boolean checked) {
        super(view, checked);
        Context context = getContext();
        GroupAdapterBase adapter = checked ?
                new CategoryGroupCheckedAdapter(context) :
                new CategoryGroupGridAdapter(context);
        this.groupController = new MenuListView(
                view, R.id.menu_list, adapter);
        groupController.setOnChildClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int group, int child, long id) {
        // The child is looked up from the list's own adapter by group and child position.
        Object item = parent.getExpandableListAdapter().getChild(group, child);
        if (item instanceof PhotoElement && ((PhotoElement) item).hasPhotoPath()) {
            onImageLoaded(((PhotoElement) item).getPhotoPath(), (ElementData) item, view);
            return true;
        }
        // Returning false leaves any other child to ExpandableListView's default click handling.
        return false;
    }

    public boolean bindElement(Element item) {
        // Returns false for every element.
        return false;
    }

    @Override
    public boolean bind(ElementData item) {
        return bindElement((Element)item);
    }
}
