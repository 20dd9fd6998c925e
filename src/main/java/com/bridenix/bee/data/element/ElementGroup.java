/*
 * Group of elements that resets its selectable children and then pads itself with elements from
 * createElement until its size is a whole multiple of the configured multiple. getCount returns
 * that multiple, while getPageCount returns the separate count field. Padding works only if each
 * createElement call adds exactly one child to this list.
 */
package com.bridenix.bee.data.element;

import com.bridenix.bee.data.part.ElementSelectable;
import java.util.Iterator;

public abstract class ElementGroup extends ElementList implements ElementSelectable {
    private int multiple = -1;
    private int count = -1;

    public ElementGroup() {}
    
    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    @Override
    public int getCount() {
        return multiple;
    }

    public abstract Element createElement();
        
    @Override
    public void reset() {
        Iterator iter = iterator();
        // iterator() returns null until the backing list exists, so a group with no children skips
        // straight to padding.
        while (iter != null && iter.hasNext()) {
            Element element = (Element) iter.next();
            if (element != null && element instanceof ElementSelectable) {
                    ((ElementSelectable) element).reset();
            }
        }
        padToMultiple();
    }

    public int getDefaultPageSize() {
        return 4;
    }
    
    public int getPageCount() {
        return count;
    }
    
    public void padToMultiple() {
        int multiple = getCount();
        // A multiple of 1 or less turns padding off. Example: multiple 4 and size 5 give rows 1,
        // then 2, and max 8, so three elements are created; size 0 gives max 0 and creates none.
        if (multiple > 1) {
            int rows = (size() / multiple);
            if ((rows * multiple) < size()) {
                rows += 1;
            }
            int max = rows * multiple;
            while (size() < max) {
                createElement();
            }
        }
    }
}
