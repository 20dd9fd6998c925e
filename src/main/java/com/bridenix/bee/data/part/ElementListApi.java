package com.bridenix.bee.data.part;

import java.util.List;

/**
 * A list of elements that is itself an element.
 */
public interface ElementListApi extends ElementCollectionApi, List {
	
}
