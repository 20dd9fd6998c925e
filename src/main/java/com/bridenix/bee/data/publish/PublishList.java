package com.bridenix.bee.data.publish;

import com.bridenix.bee.data.part.ElementListApi;
import com.norvelio.component.list.UniqueList;

/**
 * Represents the collection of a list of services or need list.
 */
public class PublishList extends UniqueList
	implements ElementListApi {
	
	private String  listName = null;
	/**
	 * -1 until setListId is called.
	 */
	private int     listId   = -1;
	
	public PublishList() {
		super();
	}
	
	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.PUBLISH_LIST";
	}
	
	@Override
	public int getElementId() {
		return listId;
	}
	
	@Override
	public String getName() {
		return listName;
	}
	
	@Override
	public String getPicUrl() {
		return null;
	}
	
	public void setListName(final String name) {
		listName = name;
	}
	
	public void setListId(final int id) {
		listId = id;
	}
	
	/**
	 * Find a publish item by the given element id.
	 * @param id   target element id
	 * @return     element data object
	 * @return     <TT>null</TT> if not found
	 */
	public CPublishInfo findInfo(int id) {
		// Linear scan returning the first match; every item must be a CPublishInfo or the cast
		// throws.
		for (int i = 0; i < size(); i++) {
			final CPublishInfo info = (CPublishInfo) get(i);
			if (info.getElementId() == id) {
				return info;
			}
		}
		return null;
	}
	
}
