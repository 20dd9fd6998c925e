package com.bridenix.bee.data.part;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection implementation of element objects. Provides implements 
 * of ElementCollectionApi
 * @see ElementCollectionApi
 */
public abstract class CElementCollection extends CElement
	implements ElementCollectionApi {
	
	private transient Collection items = null;
	
	public CElementCollection() {
		this(new ArrayList());
	}
	
	/**
	 * A null collection is rejected; the given collection is stored as is, not copied.
	 */
	public CElementCollection(Collection items) {
		if (items == null) {
			throw new IllegalArgumentException();
		}
		this.items = items;
	}
	
}
