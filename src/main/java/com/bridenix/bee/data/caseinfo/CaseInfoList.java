/*
 * Implements a case list element whose List methods delegate to a private ArrayList. The typed
 * methods getInfo, addInfo, insertInfo, removeInfo and setInfo do the work. The untyped add, get,
 * remove and set cast to CCaseInfo and forward to them, and the rest forward straight to the list.
 * Additions go through getBackingList, while reads and removals go through getList. Both return
 * the same list here, but only getBackingList can be overridden. Each method checks the list for
 * null and falls back to false, -1, 0, true or null.
 */
package com.bridenix.bee.data.caseinfo;

import com.bridenix.bee.data.part.ElementListApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CaseInfoList implements ElementListApi {
	/**
	 * Final and initialised here, so getList never returns null; transient excludes it from Java
	 * serialization.
	 */
	private final transient List items = new ArrayList();
	
	protected List getBackingList() {
		return items;
	}
	
	protected final List getList() {
		return items;
	}

	public String getType() {
		return "com.bridenix.bee.element.type.publish.CASE_LIST";
	}

	public int getElementId() {
		return 0;
	}

	public String getPicUrl() {
		return null;
	}

	public String getName() {
		return null;
	}

	/**
	 * Throws IndexOutOfBoundsException for a row outside 0..size()-1, and ClassCastException if
	 * that entry is not a CCaseInfo.
	 */
	public CCaseInfo getInfo(int row) {
		List items = getList();
		return items != null ? (CCaseInfo)items.get(row) : null;
	}
	
	public boolean addInfo(CCaseInfo listItem) {
		List itemList = getBackingList();
		// Goes through the overridable getBackingList, so a subclass returning null makes this
		// report false.
		return itemList != null ? itemList.add(listItem) : false;
	}
	
	public void insertInfo(int pos, CCaseInfo listItem) {
		List itemList = getBackingList();
		if (itemList != null) {
			itemList.add(pos, listItem);
		}
	}
	
	public CCaseInfo removeInfo(int pos) {
		List items = getList();
		return items != null ? (CCaseInfo)items.remove(pos) : null;
	}
	
	public CCaseInfo setInfo(int pos, CCaseInfo element) {
		List items = getList();
		return items != null ? (CCaseInfo)items.set(pos, element) : null;
	}
	
	public void addPhotoSlots() {
		// Reads the field directly, not getList. Each item gets a new slot from addNewPhoto, which
		// first drops that item's first empty-picture photo.
		if (items != null) {
			for (Object o : items) {
				CCaseInfo listItem = (CCaseInfo)o;
				listItem.addNewPhoto();
			}
		}
	}
	
	public void add(int arg0, Object arg1) {
		// The cast runs before the insert, so a non-CCaseInfo argument throws ClassCastException
		// and leaves the list unchanged.
		insertInfo(arg0, (CCaseInfo)arg1);
	}
	
	public boolean add(Object arg0) {
		return addInfo((CCaseInfo)arg0);
	}
	
	public boolean addAll(int arg0, Collection arg1) {
		// Unlike the single add methods, elements are not cast here, so any object type can enter
		// the list.
		List itemList = getBackingList();
		return itemList != null ? itemList.addAll(arg0, arg1) : false;
	}
	
	public boolean addAll(Collection arg0) {
		List itemList = getBackingList();
		return itemList != null ? itemList.addAll(arg0) : false;
	}
	
	public void clear() {
		List items = getList();
		if (items != null) items.clear();
	}
	
	public boolean contains(Object arg0) {
		List items = getList();
		return items != null ? items.contains(arg0) : false;
	}
	
	public boolean containsAll(Collection arg0) {
		List items = getList();
		return items != null ? items.containsAll(arg0) : false;
	}
	
	public Object get(int row) {
		return getInfo(row);
	}
	
	public int indexOf(Object o) {
		List items = getList();
		return items != null ? items.indexOf(o) : -1;
	}
	
	public boolean isEmpty() {
		List items = getList();
		return items != null ? items.isEmpty() : true;
	}
	
	public Iterator iterator() {
		List items = getList();
		return items != null ? items.iterator() : null;
	}
	
	public int lastIndexOf(Object o) {
		List items = getList();
		return items != null ? items.lastIndexOf(o) : -1;
	}
	
	public ListIterator listIterator() {
		List items = getList();
		return items != null ? items.listIterator() : null;
	}
	
	public ListIterator listIterator(int arg0) {
		List items = getList();
		return items != null ? items.listIterator(arg0) : null;
	}
	
	public Object remove(int pos) {
		return removeInfo(pos);
	}
	
	public boolean remove(Object o) {
		List items = getList();
		return items != null ? items.remove(o) : false;
	}
	
	public boolean removeAll(Collection arg0) {
		List items = getList();
		return items != null ? items.removeAll(arg0) : false;
	}
	
	public boolean retainAll(Collection arg0) {
		List items = getList();
		return items != null ? items.retainAll(arg0) : false;
	}
	
	public Object set(int arg0, Object arg1) {
		return setInfo(arg0, (CCaseInfo)arg1);
	}
	
	public int size() {
		List items = getList();
		return items != null ? items.size() : 0;
	}
	
	public List subList(int arg0, int arg1) {
		List items = getList();
		return items != null ? items.subList(arg0, arg1) : null;
	}
	
	public Object[] toArray() {
		List items = getList();
		return items != null ? items.toArray() : null;
	}
	
	public Object[] toArray(Object[] arg0) {
		List items = getList();
		// Without a list the caller's array comes back untouched.
		return items != null ? items.toArray(arg0) : arg0;
	}
	
	public String toString() {
		// Uses Object's default, the class name and hash code, not the contents; CaseInfoXml
		// replaces this with XML output.
		return super.toString();
	}
}
