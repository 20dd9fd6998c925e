/*
 * Turns a tap on a favorites child row into a SHOW request: the item is read from the list's
 * FavoritesListAdapter and passed, with the tapped view, to the owning FavoritesListHelper's
 * onImageLoaded.
 */
package com.bridenix.bee.ui.publish.favorites;

import android.view.View;
import android.widget.ExpandableListView;

import com.bridenix.bee.data.part.ElementData;

class FavoritesChildClickListener implements ExpandableListView.OnChildClickListener {
    final FavoritesListHelper owner;
    
    FavoritesChildClickListener(FavoritesListHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        FavoritesListAdapter adpt = (FavoritesListAdapter)parent.getExpandableListAdapter();
        ElementData publish = (ElementData)adpt.getChild(groupPosition, childPosition);
        // Returning false for a null child tells the ExpandableListView the click was not handled.
        boolean processed = false;
        if(null != publish) {
            owner.onImageLoaded("com.bridenix.bee.action.SHOW", publish, v);
            processed = true;
        }
        return processed;
    }
}
