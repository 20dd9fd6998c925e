/*
 * A list of elements that is itself an element: it inherits CElement's id, name, parcel and
 * equality behaviour, and forwards each List operation to a list given at construction. The
 * untyped add, get, set and remove calls go through typed methods that cast to ElementData. Only
 * the inherited element fields are written to a parcel; the items are not, and equals still
 * compares ids alone, so two lists with the same id are equal whatever they hold.
 */
package com.bridenix.bee.data.part;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Provides standard implementation of a elements list.
 */
public class CElementList extends CElement 
	implements ElementListApi {
	
	/**
	 * The caller's list is stored as given, so changes made through either reference are seen by
	 * both.
	 */
	private final transient List items;
	
	public CElementList() {
		this(new ArrayList());
	}
	
	public CElementList(List items) {
		// Null is rejected here so that later forwarding calls always have a list to work on.
		if (items == null) {
			throw new IllegalArgumentException();
		}
		this.items = items;
	}

	@Override
	public String getType() {
		// Returns null instead of the base type string that CElement gives.
		return null;
	}
	
	public void insertElement(int index, ElementData element) {
		items.add(index, element);
	}
	
	public boolean addElement(ElementData element) {
		return items.add(element);
	}
	
	@Override
	public void add(int index, Object element) {
		// The cast makes a non-ElementData argument fail with ClassCastException before the list
		// is changed.
		insertElement(index, (ElementData) element);
	}
	
	@Override
	public boolean add(Object element) {
		return addElement((ElementData) element);
	}
	
	@Override
	public boolean addAll(int index, Collection collection) {
		// Bulk adds skip the ElementData cast, so they accept whatever the wrapped list accepts.
		return items.addAll(index, collection);
	}
	
	@Override
	public boolean addAll(Collection collection) {
		return items.addAll(collection);
	}
	
	public ElementData getElement(int index) {
		return (ElementData) items.get(index);
	}
	
	public ElementData setElement(int index, ElementData element) {
		return (ElementData) items.set(index, element);
	}
	
	public ElementData removeElement(int index) {
		return (ElementData) items.remove(index);
	}

	@Override
	public void clear() {
		items.clear();
	}

	@Override
	public boolean contains(Object object) {
		return items.contains(object);
	}

	@Override
	public boolean containsAll(Collection collection) {
		return items.containsAll(collection);
	}

	@Override
	public Object get(int index) {
		// Goes through getElement, so an item that is not ElementData (possible after addAll)
		// raises ClassCastException here.
		return getElement(index);
	}

	@Override
	public int indexOf(Object object) {
		return items.indexOf(object);
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public Iterator iterator() {
		return items.iterator();
	}

	@Override
	public int lastIndexOf(Object object) {
		return items.lastIndexOf(object);
	}

	@Override
	public ListIterator listIterator() {
		return items.listIterator();
	}

	@Override
	public ListIterator listIterator(int location) {
		return items.listIterator(location);
	}

	@Override
	public Object remove(int index) {
		return removeElement(index);
	}

	@Override
	public boolean remove(Object object) {
		return items.remove(object);
	}

	@Override
	public boolean removeAll(Collection collection) {
		return items.removeAll(collection);
	}

	@Override
	public boolean retainAll(Collection collection) {
		return items.retainAll(collection);
	}

	@Override
	public Object set(int index, Object element) {
		return setElement(index, (ElementData) element);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public List subList(int start, int end) {
		// The returned sublist is the wrapped list's own view, not wrapped in this class.
		return items.subList(start, end);
	}


	@Override
	public Object[] toArray() {
		return items.toArray();
	}

	@Override
	public Object[] toArray(Object[] array) {
		return items.toArray(array);
	}
}
