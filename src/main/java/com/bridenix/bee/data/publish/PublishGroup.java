package com.bridenix.bee.data.publish;

import com.bridenix.bee.data.part.ElementListApi;
import com.norvelio.component.list.UniqueList;

/**
 * Collection of all publish sub-lists.
 */
public class PublishGroup extends UniqueList
	implements ElementListApi {
	
	/**
	 * Stay -1 and null here; no method in this class changes them.
	 */
	private int      groupId   = -1;
	private String   groupName = null;
	
	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.PUBLISH_GROUP";
	}
	
	@Override
	public int getElementId() {
		return groupId;
	}
	
	@Override
	public String getName() {
		return groupName;
	}
	
	/**
	 * A group has no picture.
	 */
	@Override
	public String getPicUrl() {
		return null;
	}
	
	/**
	 * Finds a sub-list of this publish list by a given id.
	 * @param id    target list id
	 * @return      list instance if found
	 * @return      <TT>null</TT> otherwise 
	 */
	public PublishList findById(int id) {
		// Linear scan returning the first sub-list with a matching id; every item must be a
		// PublishList or the cast throws.
		for (int i = 0; i < size(); i++) {
			final PublishList list = (PublishList) get(i);
			if (list.getElementId() == id) {
				return list;
			}
		}
		return null;
	}
	
}
