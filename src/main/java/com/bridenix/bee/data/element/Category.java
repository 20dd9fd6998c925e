/*
 * A category element that carries an optional photo path and can search its descendants for a type
 * group by id. The photo path counts as present only when it is neither null nor empty.
 */
package com.bridenix.bee.data.element;

import com.bridenix.bee.data.part.PhotoElement;

public class Category extends TypeGroup implements PhotoElement {
protected String value = null;
    /**
     * Constructor.
     */
    public Category() {}
    
    public final TypeGroup findGroup(int group) {
        // findChild searches depth first and returns the first descendant that has both this id
        // and the type-group tag, or null when none does.
        return (TypeGroup) findChild(group, "com.bridenix.bee.element.type.ui.TYPE_GROUP");
    }
    
    @Override
    public String getType() {
        return "com.bridenix.bee.element.type.ui.CATEGORY";
    }
    
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.PhotoElement#setPhotoPath(java.lang.String)
	 */
	@Override
	public void setPhotoPath(String filePath) {
		this.value = filePath;
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.PhotoElement#hasPhotoPath()
	 */
	@Override
	public boolean hasPhotoPath() {
		return value != null && !value.equals("");
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.PhotoElement#getPhotoPath()
	 */
	@Override
	public String getPhotoPath() {
		return value;
	}
}
