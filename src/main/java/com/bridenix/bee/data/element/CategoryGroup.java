/*
 * A group whose createElement builds a Category, appends it to this group and returns it, so
 * padding fills the group with new empty categories.
 */
package com.bridenix.bee.data.element;

public class CategoryGroup extends ElementGroup {
    /**
     * Constructor.
     */
    public CategoryGroup() {}
    
    @Override
    public String getType() {
        return "com.bridenix.bee.element.type.ui.CATEGORY_GROUP";
    }
    
    @Override
    public Element createElement() {
        Category element = new Category();
         
        appendChild(element);
        
        return element;
    }
}
