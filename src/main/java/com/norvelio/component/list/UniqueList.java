/*
 * A List and a Set over one backing list. Adding an element equal to one already present moves it
 * instead of storing a second copy, so the order reflects the latest add. The add, addAll and set
 * methods do this work; every other method passes straight to the backing list.
 */
package com.norvelio.component.list;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;

public class UniqueList implements List, Set {
	
	/**
	 * Used as given, not copied, so the caller's list and this object share one storage.
	 */
	private final transient List list;
	
	public UniqueList() {
		this(null);
	}
	
	public UniqueList(final List subList) {
		// A null argument gets a fresh LinkedList.
		list = subList==null ? new LinkedList() : subList;
	}
	
	@Override
	public Spliterator spliterator() {
		return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.DISTINCT);
	}
	
	@Override
	public void add(final int index, final Object object) {
		final int endIndex = list.indexOf(object);
		
		if ( endIndex<0 ) {
			list.add(index, object);
		} else {
			list.remove(endIndex);
			// Removing the old copy shrinks the list, so an index past the new size moves back
			// one. Example: [a,b,c] add(3,a) gives [b,c]; 3 exceeds size 2, so a goes at 2, giving
			// [b,c,a]. add(1,c) gives [a,b] and then [a,c,b].
			list.add(index > list.size() ? index - 1 : index, object);
		}
	}
	
	@Override
	public boolean add(final Object object) {
		final int endIndex = list.indexOf(object);
		if ( endIndex>=0 ) {
			// Removing an existing equal element lets the appended one end up last.
			list.remove(endIndex);		
		}
		return list.add(object);
	}

	@Override
	public boolean addAll(final int index, final Collection collection) {		
		list.removeAll(collection);
		// Removes every element of the collection first, then inserts a copy without duplicates,
		// in first-occurrence order, at the index clamped to the shrunken size. Example: [a,b,c,d]
		// addAll(3,[b,d]) gives [a,c], then min(3,2)=2 gives [a,c,b,d].
		return list.addAll(Math.min(index, list.size()), new LinkedHashSet(collection));
	}

	@Override
	public boolean addAll(final Collection collection) {
		list.removeAll(collection);
		boolean changed = false;
		// Each element goes through add(Object), so a repeat inside the collection moves to the
		// end: [x,y,x] appends as y,x, unlike the indexed addAll, which keeps x,y.
		for (final Object object : collection) {
			changed |= add(object);
		}
		return changed;
	}

	@Override
	public void clear() {
		list.clear();
	}

	@Override
	public boolean contains(final Object object) {
		return list.contains(object);
	}

	@Override
	public boolean containsAll(final Collection collection) {
		return list.containsAll(collection);
	}

	@Override
	public Object get(final int index) {
		return list.get(index);
	}

	@Override
	public int indexOf(final Object object) {
		return list.indexOf(object);
	}

	@Override
	public boolean isEmpty() {
		return list.isEmpty();
	}

	@Override
	public Iterator iterator() {
		return list.iterator();
	}

	@Override
	public int lastIndexOf(final Object object) {
		return list.lastIndexOf(object);
	}

	@Override
	public ListIterator listIterator() {
		return list.listIterator();
	}

	@Override
	public ListIterator listIterator(final int index) {
		return list.listIterator(index);
	}

	@Override
	public Object remove(final int index) {
		return list.remove(index);
	}

	@Override
	public boolean remove(final Object object) {
		return list.remove(object);
	}

	@Override
	public boolean removeAll(final Collection collection) {
		return list.removeAll(collection);
	}

	@Override
	public boolean retainAll(final Collection collection) {
		return list.retainAll(collection);
	}

	@Override
	public Object set(final int index, final Object object) {
		Object oldObject = null;
		final int endIndex = list.indexOf(object); 
		// A copy elsewhere is removed so only the one at index remains. If it lies before index,
		// set first, then remove: [a,b,c] set(2,a) gives [a,b,a], then [b,a]. If it lies after,
		// remove first, then set: [a,b,c] set(0,c) gives [a,b], then [c,b], returning a.
		if ( endIndex>=0 && endIndex!=index ) {
			if ( endIndex<index ) {
				oldObject = list.set(index, object);
				list.remove(endIndex);
			} else {
				list.remove(endIndex);
				oldObject = list.set(index, object);				
			}		
		} else {
			oldObject = list.set(index, object);
		}
		return oldObject;
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public List subList(final int startIndex, final int endIndex) {
		// A view of the backing list; changes made through it skip the duplicate handling above.
		return list.subList(startIndex, endIndex);
	}

	@Override
	public Object[] toArray() {
		return list.toArray();
	}

	@Override
	public Object[] toArray(final Object[] array) {
		return list.toArray(array);
	}

}
