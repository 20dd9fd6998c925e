package com.bridenix.bee.data.element;

import com.bridenix.bee.data.part.ElementSelectable;

import java.util.Iterator;

/**
 * The root of a parsed xml tree. Categories and type groups are found among its children by id
 * together with the type marker.
 */
public class ElementGroup2 extends ElementList
{
	@Override
	public String getType(){
		return "com.bridenix.bee.element.ui.ROOT";
	}
	
	/**
	 * Get category by unique identity
	 * @param id
	 * @return
	 */
	public final Category getCategory(int id){
		// Returns null when no child has this id. A child with this id and marker must be a
		// Category, or the cast fails.
		return (Category)findChild(id, "com.bridenix.bee.element.type.ui.CATEGORY");
	}

	
	/**
	 * Get type group by unique identity
	 * @param id
	 * @return
	 */
	public final TypeGroup getTypeGroup(int id){
		return (TypeGroup)findChild(id, "com.bridenix.bee.element.type.ui.TYPE_GROUP");
	}
	
	public void refreshItems()
	{
		Element e;
		// A null iterator is tolerated. Only the direct children that implement ElementSelectable
		// are reset.
		for(Iterator<?> ite = iterator(); ite != null && ite.hasNext();)
		{
			e = (Element) ite.next();
			if(e != null && e instanceof ElementSelectable)
			{
				((ElementSelectable) e).reset();
			}
		}
	}
}
