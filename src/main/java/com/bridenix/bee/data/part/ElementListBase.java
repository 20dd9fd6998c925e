package com.bridenix.bee.data.part;

import com.norvelio.component.list.UniqueList;

/**
 * Base implementation of element list.
 */
public abstract class ElementListBase extends UniqueList
	implements ElementListApi {
	
}
