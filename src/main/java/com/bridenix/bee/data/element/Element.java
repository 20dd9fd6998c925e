/*
 * Base element that holds a numeric id, a name, a description and a link to the collection that
 * contains it. The id defaults to -1, and equals treats that value as an empty instance that
 * equals only itself. Otherwise, two elements of the same runtime class are equal when their ids
 * match and their names match, with two null names counting as a match. hashCode uses the same two
 * fields, so it agrees with equals; the description and parent take part in neither.
 */
package com.bridenix.bee.data.element;

import com.bridenix.bee.data.part.ElementCollectionApi;
import com.bridenix.bee.data.part.ElementMarker;

public abstract class Element implements ElementMarker {
    private int type = -1;
    private String name = null;
    private String description = null;
    
    protected ElementCollectionApi parent = null;

    public Element() {
        this(-1, null);
    }
    
    public Element(int type, ElementCollectionApi parent) {
        this.type = type;
        this.parent = parent;
    }
    
    public void setParent(ElementCollectionApi parent) {
        this.parent = parent;
    }
    
    @Override
    public int getElementId() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * The description set through setDescription is the value reported here.
     */
    @Override
    public String getPicUrl() {
        return description;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean areEqual = true;
        
        if (this == obj) {
            // same instance
            areEqual = true;
        } else if (obj == null) {
            // no instance
            areEqual = false;
        } else if (getClass() != obj.getClass()) {
            // incompatible instance
            areEqual = false;
        } else if (-1 == type) {
            // Likely just an empty instance
            areEqual = false;
        } else {
            // compare attributes
            Element that = (Element) obj;
            if (this.type != that.type) {
                areEqual = false;
            } else if (this.name == null) {
                if (that.name != null) {
                    areEqual = false;
                } // else ... (both are null)
            } else if (!this.name.equals(that.name)) {
                areEqual = false;
            }
        }
        return areEqual;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        // Example: id 2 with a null name gives (31 + 2) * 31 + 0 = 1023.
        int result = prime + type;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }
    
    public ElementCollectionApi getParent() {
        return parent;
    }
    
    @Override
    public String toString() {
        // For example, id 5 with name null prints as "[5]null".
        String text = "[" + type + "]" + name;                
        return text;
    }
}
