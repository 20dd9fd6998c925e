/*
 * A named, checkable group of ElementType children: createElement adds children, getType finds
 * them by id, and one boolean flag holds the Checkable state.
 */
package com.bridenix.bee.data.element;

import android.widget.Checkable;

public class TypeGroup extends ElementGroup implements Checkable
{
	protected boolean checked = false;

	@Override
	public String getType(){
		return "com.bridenix.bee.element.type.ui.TYPE_GROUP";
	}
	
	public final void setGroupName(String name)
	{
		setName(name);
	}
	
	@Override
	public Element createElement(){
		// The new type is appended to this group before it is returned, so the caller fills in an
		// element that is already attached.
		ElementType e = new ElementType();
		appendChild(e);
		return e;
	}
	
	/**
	 * Get Type by unique identity
	 * @param id
	 * @return
	 */
	public final ElementType getType(int id){
		return (ElementType)findChild(id, "com.bridenix.bee.element.type.ui.TYPE");
	}
	
	@Override
	public boolean isChecked()
	{
		return this.checked;
	}

	@Override
	public void setChecked(boolean value)
	{
		this.checked = value;
	}

	@Override
	public void toggle()
	{
		this.checked = !this.checked;
	}
}
