package com.bridenix.bee.data.part;

/**
 * A list of elements that can be counted and reset.
 */
public interface ElementSelectable extends ElementListApi {
	
	/**
	 * Adds reset and a separate count to the element list contract.
	 */
	void    reset();
	int     getCount();
}
