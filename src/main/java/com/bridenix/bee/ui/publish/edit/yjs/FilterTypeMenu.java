/*
 * Grid of filter types that adds nothing to GridViewHolder except its constructor.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.view.View;

import com.bridenix.bee.ui.GridViewHolder;

public class FilterTypeMenu extends GridViewHolder {
    
    public FilterTypeMenu(View view, int itemLayout, int itemLabelId) {
        super(view, itemLayout, itemLabelId);
    }
}
