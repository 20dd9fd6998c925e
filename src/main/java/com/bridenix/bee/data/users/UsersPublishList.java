package com.bridenix.bee.data.users;

import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishGroup;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishList;

/**
 * Holds one PublishList per category id. The list with id EXTERN_NEEDS (20000) keeps extern infos
 * apart from the others.
 */
public class UsersPublishList extends PublishGroup
{
	private String ownerKey = null;
	private String getOwnerKey() { return ownerKey; }
	public void setOwnerKey(String ownerKey) { this.ownerKey = ownerKey; }
	/**
	 * Gets the category id used by the extern list
	 * @return the extern category id
	 */
	private int getExternType() {
		return PublishKind.EXTERN_NEEDS.getX();
	}
	public boolean isExternType(int type) {
		return getExternType() == type;
	}
	/**
	 * Checks if it is not an extern type
	 * @param type the id of the category to be checked
	 * @return true if it is not an extern type, false if not
	 */
	public boolean isNotExternType(int type) {
		return !isExternType(type);
	}
	/**
	 * Clears the extern list and adds the infos of the given group to it
	 * @param group the group to be added to the extern list
	 * @return true if successful, false otherwise
	 */
	public boolean resetWithGroup(PublishList group) {
		// The extern list is emptied but kept, so the adds below reuse it.
		clearExtern();
		return addAllToExtern(group);
	}
	/**
	 * Resets the group with the given group, not including extern type
	 * @param group the group to be added to the group
	 * @return true if successful, false otherwise
	 */
	public boolean replaceWithGroup(PublishList group) {
		// Lists are emptied, not removed, so lists for categories missing from group stay as empty
		// entries.
		clearNonExtern();
		return addAllInfos(group);
	}	
	/**
	 * Adds an info to the extern list, creating that list at the front
	 * when it is missing
	 * @param info the information to be added 
	 * @return true if successful, false otherwise
	 */
	public boolean addInfoToExtern(CPublishInfo info) {
		if (null == info) return false;
		PublishList list = getExternGroup();
		if (null == list) {
			// A new extern list goes at index 0 and takes ownerKey as its name, which is null
			// unless setOwnerKey was called.
			int dummyId = getExternType();			
			list = new PublishList();
			list.setListId(dummyId);
			list.setListName(getOwnerKey());
			this.add(0, list);
		}
		return list.add(info);
	}
	public boolean addAllToExtern(PublishList group) {
		if (null == group) return false;
		boolean changed = false;
		// Each element must be a CPublishInfo or the cast throws. Returns true if at least one add
		// succeeded.
		for (Object info : group) {
			if (addInfoToExtern((CPublishInfo) info)) {
				changed = true;
			}
		}
		return changed;
	}
	/**
	 * Carries out a deep add, the given publish items is decomposed and grouped
	 * @param info the publish info to be added
	 * @return true if successful, false otherwise
	 */
	public boolean addInfo(CPublishInfo info) {
		if (null == info) return false;
		int catgroryId = info.getCategoryId();
		PublishList list = findById(catgroryId);
		// An info whose category id is 20000 joins the extern list if one exists; otherwise it
		// gets a new list appended at the end.
		if (null == list) {
			list = new PublishList();
			list.setListId(catgroryId);
			list.setListName(info.getCategory());
			boolean added = add(list);
			// Abort if the new list was not accepted, so the info is not left in a detached list.
			if (!added) return false;
		}
		return list.add(info);
	}
	public boolean addAllInfos(PublishList group) {
		if (null == group) return false;
		boolean changed = false;
		for (Object info : group) {
			if (addInfo((CPublishInfo) info)) {
				changed = true;
			}
		}
		return changed;
	}	
	/**
	 * Removes the given info from the list holding it, dropping that list
	 * once it is empty
	 * @param info the publish info to be removed
	 * @return true if successful, false otherwise
	 */
	public boolean removeInfo(CPublishInfo info) {
		if (null == info) return false;
		PublishList list = null;
		for (int i = 0; i < size(); ++i) {
			list = (PublishList) get(i);
			// Only the first list holding the info is changed, and an emptied list is dropped, the
			// extern one included. Returning at once avoids index shifts.
			if (list.remove(info)) {
				if (list.isEmpty()) {
					remove(i);
				}
				return true;
			}
		}
		return false;
	}	
	public boolean removeInfoAt(int ordinal) {
		CPublishInfo info = getInfoAt(ordinal);
		return removeInfo(info);
	}
	/**
	 * Gets how much infos does this group contained
	 * @return how much infos does this group contained
	 */
	public int countInfos() {
		int sum = 0;
		for (int i = 0; i < size(); ++i) {
			PublishList cat = (PublishList) get(i);
			if (null != cat) {
				sum += cat.size();
			}
		}
		return sum;
	}
	/**
	 * Removes all the info under the extern categories
	 */
	public void clearExtern() {
		for (int i = 0; i < size(); ++i) {
			PublishList group = (PublishList) get(i);
			if (isExternType(group.getElementId())) { //extern only
				group.clear();
			}
		}		
	}
	/**
	 * Gets the extern category of group
	 * @return the extern category of group
	 */
	public PublishList getExternGroup() {
		return findById(getExternType());
	}	
	/**
	 * Finds an indexed info under the extern categories
	 * @param ordinal the ordinal of info within the extern categories
	 * @return the found info, null if not found
	 */
	public CPublishInfo getExternInfoAt(int ordinal) {
		PublishList group = getExternGroup();
		CPublishInfo info = null;
		if (null != group) {
			info = group.findInfo(ordinal);
			if (null != info) return info;
		}
		return null;		
	}
	public boolean removeExternInfoAt(int ordinal) {
		CPublishInfo info = getExternInfoAt(ordinal);
		return removeInfo(info);
	}
	/**
	 * Removes all the info under the non-extern categories
	 */
	public void clearNonExtern() {
		for (int i = 0; i < size(); ++i) {
			PublishList group = (PublishList) get(i);
			if (isNotExternType(group.getElementId())) { //non-extern only
				group.clear();
			}
		}
	}
	/**
	 * Finds an indexed info, the range of this operation is only 
	 * its non-extern categories
	 * @param ordinal the ordinal of info within the non-extern categories
	 * @return the found info, null if not found
	 */
	public CPublishInfo getInfoAt(int ordinal) {
		PublishList group = null;
		CPublishInfo info = null;
		for (int i = 0; i < size(); ++i) {
			group = (PublishList) get(i);
			if (isNotExternType(group.getElementId())) {
				// The same ordinal goes to each non-extern list in turn and the first non-null hit
				// wins. It is not offset by the sizes of earlier lists.
				info = group.findInfo(ordinal);
				if (null != info) return info;
			}
		}
		return null;
	}
	/**
	 * Always returns false and adds nothing.
	 */
	public boolean tryAddGroup(PublishList element) {
		/*not supporting*/
		return false;
	}	
}
