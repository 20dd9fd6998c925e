/*
 * Holds one selectable type entry: a type id, a selected value, a photo path and a second
 * description. setValue's state argument decides which id field changes.
 */
package com.bridenix.bee.data.element;

import com.bridenix.bee.data.part.PhotoElement;

public class ElementType extends Element implements PhotoElement
{
	protected int typeId = 0;
	protected int selectedValue = 0;
	protected String name2 = null;
	protected String description2 = null;

	/**
	 * State 1 sets only typeId, and state 2 sets both. Any other state sets only selectedValue, so
	 * setValue(7, 2) leaves typeId and selectedValue both at 7.
	 */
	public void setValue(int val, int state){
		switch (state) {
		case 1:
			typeId = val;
			break;
		case 2:
			typeId = val;
			selectedValue = val;
			break;
		default:
			selectedValue = val;
			break;
		}
	}
	
	/**
	 * Set the photo path
	 * @param path
	 */
	@Override
	public void setPhotoPath(String path){
		// The photo path is kept in name2. hasPhotoPath treats null and the empty string alike as
		// no photo.
		this.name2 = path;
	}

	/**
	 * Set the description
	 * @param description
	 */
	public void setDescription2(String description){
		this.description2 = description;
	}

	@Override
	public String getType(){
		return "com.bridenix.bee.element.type.ui.TYPE";
	}

	public String getDescription2()
	{
		return this.description2;
	}

	@Override
	public boolean hasPhotoPath()
	{
		return this.name2 != null && this.name2.length() != 0;
	}

	@Override
	public String getPhotoPath()
	{
		return this.name2;
	}
}
