package com.bridenix.bee.data.part;

/**
 * Basic data interface for typical element objects.
 * <pre>
 * An element object is typical for element models that have the common fields:
 *    - Element type id
 *    - Element sub type id
 *    - Element name (user data or other)
 *    - Element url of a icon or pic
 * </pre>
 */
public interface ElementData {
	
	int getElementId();
	
	/**
	 * Some implementations return null here, so callers must handle a null type.
	 */
	String getType();
	
	String getName();
	
	String getPicUrl();	
}
