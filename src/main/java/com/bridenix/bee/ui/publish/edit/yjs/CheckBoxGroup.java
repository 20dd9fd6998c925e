/*
 * Reads the labels of the checked boxes from a fixed set of views looked up once by id. A view is
 * skipped when it is absent, is not a CheckBox, is unchecked, or has an empty label. The result
 * keeps the order of the ids and is null, not an empty array, when nothing is left.
 */
package com.bridenix.bee.ui.publish.edit.yjs;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxGroup {
    private final View[] itemViews;

    /**
     * Each id fills one slot; an id not found leaves a null slot, which collectCheckedTexts skips.
     */
    public CheckBoxGroup(final View parentView, final int[] mappingResIds) {
        final int count = mappingResIds.length;
        this.itemViews = new View[count];
        
        for(int i = 0; i < itemViews.length; ++i) {
            
            final View childView = parentView.findViewById(mappingResIds[i]);
            this.itemViews[i] = childView;
        }
    }

    protected String readCheckedText(final View view) {
        if(view == null)  return null;
        
        if(!(view instanceof CheckBox)) {
            return null;
        }
        
        final CheckBox button = (CheckBox)view;
        if(!button.isChecked()) {
            return null;
        }
        
        return button.getText().toString();
    }

    public String[] collectCheckedTexts() {
        final List<String> list = new ArrayList<String>();
        
        for(int i = 0; i < itemViews.length; ++i) {
            
            final View current = itemViews[i];
            final String text = readCheckedText(current);
            if(text == null)  continue;
            if(text.equals("")) continue;
            list.add(text);
        }
        
        if(list.size() <= 0)  return null;
        
        final String[] result = list.toArray(new String[list.size()]);
        return result;
    }
}
