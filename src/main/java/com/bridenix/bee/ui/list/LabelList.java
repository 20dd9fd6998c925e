/*
 * A LabelItem that also holds an ordered list of child items, so lists can nest inside lists.
 * Every List method is passed to a private ArrayList; the typed helpers getItemAt, insertItem,
 * appendItem, replaceItemAt and removeItemAt cast to LabelItem, and the untyped add, get, set and
 * remove go through them.
 */
package com.bridenix.bee.ui.list;

import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class LabelList extends LabelItem implements ElementListApi {
	/**
	 * Marked transient, so Java serialization of this item skips the children.
	 */
	private final transient List items = new ArrayList();

	public LabelList(ElementData source) {
		super(source);
	}

	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.ui.LABEL_LIST";
	}

	public void insertItem(int idx, LabelItem item) {
		this.items.add(idx, item);
	}

	public boolean appendItem(LabelItem item) {
		return this.items.add(item);
	}

	@Override
	public void add(int arg0, Object arg1) {
		// The cast makes a non-LabelItem argument fail with ClassCastException before it reaches
		// the list.
		insertItem(arg0, (LabelItem) arg1);
	}

	@Override
	public boolean add(Object arg0) {
		return appendItem((LabelItem) arg0);
	}

	@Override
	public boolean addAll(int arg0, Collection arg1) {
		// Unlike add, the collection's elements are passed straight through without a LabelItem
		// cast.
		return this.items.addAll(arg0, arg1);
	}

	@Override
	public boolean addAll(Collection arg0) {
		return this.items.addAll(arg0);
	}

	public LabelItem getItemAt(int i) {
		// Throws IndexOutOfBoundsException for an index outside 0 to size-1, as ArrayList does;
		// LabelAdapter only asks for positions below size.
		return (LabelItem) this.items.get(i);
	}

	public LabelItem replaceItemAt(int idx, LabelItem item) {
		return (LabelItem) this.items.set(idx, item);
	}

	public LabelItem removeItemAt(int idx) {
		return (LabelItem) this.items.remove(idx);
	}

	@Override
	public void clear() {
		this.items.clear();
	}

	@Override
	public boolean contains(Object core) {
		return this.items.contains(core);
	}

	@Override
	public boolean containsAll(Collection core) {
		return this.items.containsAll(core);
	}

	@Override
	public Object get(int i) {
		return getItemAt(i);
	}

	@Override
	public int indexOf(Object obj) {
		return this.items.indexOf(obj);
	}

	@Override
	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	@Override
	public Iterator iterator() {
		// Returns the backing list's iterator, so removing through it changes this list;
		// GridLabelList.reset walks the children with it.
		return this.items.iterator();
	}

	@Override
	public int lastIndexOf(Object obj) {
		return this.items.lastIndexOf(obj);
	}

	@Override
	public ListIterator listIterator() {
		return this.items.listIterator();
	}

	@Override
	public ListIterator listIterator(int idx) {
		return this.items.listIterator(idx);
	}

	@Override
	public Object remove(int i) {
		return removeItemAt(i);
	}

	@Override
	public boolean remove(Object obj) {
		return this.items.remove(obj);
	}

	@Override
	public boolean removeAll(Collection coll) {
		return this.items.removeAll(coll);
	}

	@Override
	public boolean retainAll(Collection coll) {
		return this.items.retainAll(coll);
	}

	@Override
	public Object set(int i, Object obj) {
		return replaceItemAt(i, (LabelItem) obj);
	}

	@Override
	public int size() {
		return this.items.size();
	}

	@Override
	public List subList(int start, int end) {
		// The sub-list is a view backed by the items list, not a copy.
		return this.items.subList(start, end);
	}

	@Override
	public Object[] toArray() {
		return this.items.toArray();
	}

	@Override
	public Object[] toArray(Object[] a) {
		return this.items.toArray(a);
	}
}
