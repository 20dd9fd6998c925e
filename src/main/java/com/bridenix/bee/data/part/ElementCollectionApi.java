package com.bridenix.bee.data.part;

import java.util.Collection;

/**
 * The collection of a set of all elements.
 * 
 */
public interface ElementCollectionApi extends ElementData, Collection {
	
}
