package com.bridenix.bee.data.photo;

import com.bridenix.bee.data.part.ElementListApi;
import com.norvelio.component.list.UniqueList;

/**
 * An implementation of empty data for photo data.
 */
public class EmptyPhoto extends UniqueList 
	implements ElementListApi {
	
	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getType()
	 */
	@Override
	public String getType() {
		// Stands for no photo: id 0 and null type, name and picture url, so callers must accept
		// these nulls.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getElementId()
	 */
	@Override
	public int getElementId() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getName()
	 */
	@Override
	public String getName() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.bridenix.bee.data.part.ElementData#getPicUrl()
	 */
	@Override
	public String getPicUrl() {
		return null;
	}

}
