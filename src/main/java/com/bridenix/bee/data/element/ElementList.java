/*
 * A List of Elements that is itself an Element, backed by an inner list that is created only when
 * first written to. Every add path calls ensureList, which builds a UniqueList on first use. Read,
 * replace and remove paths use getList and return a default when no list exists yet: size 0,
 * isEmpty true, contains false, indexOf -1, null for children, iterators and subList. findChild
 * walks nested lists to find a descendant by id and type tag.
 */
package com.bridenix.bee.data.element;

import com.bridenix.bee.data.part.ElementListApi;
import com.norvelio.component.list.UniqueList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ElementList extends Element implements ElementListApi {
    /**
     * Left null until the first write; transient, so default Java serialization skips it.
     */
    private transient List items = null;
    private String title = null;
    
    /**
     * Constructor
     */
    public ElementList() {
        this(null);
    }
    
    /**
     * The given list object becomes the backing list; passing null defers creation to ensureList.
     */
    public ElementList(List items) {
        super();
        this.items = items;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * Pre-order depth-first search: each child is tested before its own subtree, and the first
     * match in list order wins. A null tag matches any type. A child whose id matches but whose
     * tag does not is still searched into if it is a list. This list itself is never tested.
     */
    public Element findChild(int type, String tag) {
        Element result = null;
        for (int i = 0; i < size(); i++) {
            Element current = getChild(i);
            if (current != null) {
                if (type == current.getElementId() && (tag == null || tag.equals(current.getType()))) {
                    result = current;
                    break;
                } else if (current instanceof ElementList) {
                    Element foundInChild = ((ElementList) current).findChild(type, tag);
                    if (foundInChild != null) {
                        result = foundInChild;
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    public void insertChild(int location, Element object) {
        List list = ensureList();
        if (list != null) {
            // Follows the List contract: the location must lie between 0 and size inclusive.
            list.add(location, object);
        }
    }
    
    public boolean appendChild(Element object) {
        boolean result = false;
        List list = ensureList();
        if (list != null) {
            // Returns the backing list's own add result.
            result = list.add(object);
        }
        return result;
    }
    
    @Override
    public void add(int location, Object object) {
        // For a non-null argument that is not an Element, the cast throws ClassCastException
        // before anything is stored.
        insertChild(location, (Element) object);
    }

    @Override
    public boolean add(Object object) {
        return appendChild((Element) object);
    }

    @Override
    public boolean addAll(int location, Collection collection) {
        boolean result = false;
        List list = ensureList();
        if (list != null) {
            // The collection goes to the backing list as is, with no per-item Element cast as add
            // does.
            result = list.addAll(location, collection);
        }
        return result;
    }

    @Override
    public boolean addAll(Collection collection) {
        boolean result = false;
        List list = ensureList();
        if (list != null) {
            result = list.addAll(collection);
        }
        return result;
    }

    /**
     * Unlike the add paths, this does not create the list, so with no backing list it stores
     * nothing and returns null.
     */
    public Element replaceChild(int location, Element object) {
        Element result = null;
        List list = getList();
        if (list != null) {
            result = (Element) list.set(location, object);
        }
        return result;
    }
    
    @Override
    public void clear() {
        // With no backing list, clearing does nothing.
        List list = getList();
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public boolean contains(Object object) {
        boolean result = false;
        List list = getList();
        if (list != null) {
            result = list.contains(object);
        }
        return result;
    }

    @Override
    public boolean containsAll(Collection collection) {
        boolean result = false;
        List list = getList();
        if (list != null) {
            result = list.containsAll(collection);
        }
        return result;
    }

    /**
     * Returns null when no list exists; otherwise the list's get applies its own bounds check.
     */
    public Element getChild(int location) {
        Element result = null;
        List list = getList();
        if (list != null) {
            result = (Element) list.get(location);
        }
        return result;
    }
    
    public Element removeChild(int location) {
        Element result = null;
        List list = getList();
        if (list != null) {
            result = (Element) list.remove(location);
        }
        return result;
    }
    
    @Override
    public Object get(int location) {
        return getChild(location);
    }

    @Override
    public int indexOf(Object object) {
        int result = -1;
        List list = getList();
        if (list != null) {
            result = list.indexOf(object);
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        boolean result = true;
        List list = getList();
        if (list != null) {
            result = list.isEmpty();
        }
        return result;
    }

    @Override
    public Iterator iterator() {
        // Returns null rather than an empty iterator when no list exists, so callers must check
        // for null, as ElementGroup.reset does.
        Iterator result = null;
        List list = getList();
        if (list != null) {
            result = list.iterator();
        }
        return result;
    }

    @Override
    public int lastIndexOf(Object object) {
        int result = -1;
        List list = getList();
        if (list != null) {
            result = list.lastIndexOf(object);
        }
        return result;
    }

    @Override
    public ListIterator listIterator() {
        ListIterator result = null;
        List list = getList();
        if (list != null) {
            result = list.listIterator();
        }
        return result;
    }

    @Override
    public ListIterator listIterator(int location) {
        ListIterator result = null;
        List list = getList();
        if (list != null) {
            result = list.listIterator(location);
        }
        return result;
    }
    
    /**
     * Lazily creates a UniqueList the first time anything is written, and returns the same
     * instance afterwards.
     */
    protected List ensureList() {
        if (items == null) {
            this.items = new UniqueList();
        }
        return items;
    }
    
    /**
     * Final, so subclasses cannot swap the field read; the result may be null.
     */
    protected final List getList() {
        return items;
    }
    
    @Override
    public Object remove(int location) {
        return removeChild(location);
    }

    @Override
    public boolean remove(Object object) {
        boolean result = false;
        List list = getList();
        if (list != null) {
            result = list.remove(object);
        }
        return result;
    }

    @Override
    public boolean removeAll(Collection collection) {
        boolean result = false;
        List list = getList();
        if (list != null) {
            result = list.removeAll(collection);
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection collection) {
        boolean result = false;
        List list = getList();
        if (list != null) {
            result = list.retainAll(collection);
        }
        return result;
    }

    @Override
    public Object set(int location, Object object) {
        return replaceChild(location, (Element) object);
    }

    @Override
    public int size() {
        int result = 0;
        List list = getList();
        if (list != null) {
            result = list.size();
        }
        return result;
    }

    @Override
    public List subList(int start, int end) {
        // Returns null when no list exists; otherwise it is the backing list's own view.
        List result = null;
        List list = getList();
        if (list != null) {
            result = list.subList(start, end);
        }
        return result;
    }

    @Override
    public Object[] toArray() {
        Object[] result = null;
        List list = getList();
        if (list != null) {
            result = list.toArray();
        }
        return result;
    }

    @Override
    public Object[] toArray(Object[] array) {
        // With no backing list, the caller's array comes back untouched.
        Object[] result = array;
        List list = getList();
        if (list != null) {
            result = list.toArray(array);
        }
        return result;
    }

    @Override
    public String toString() {
        // Example: "[3]Flowers" with children "[1]Rose" and "[2]Lily" prints "[3]Flowers { [1]Rose
        // [2]Lily  } "; with no backing list, only the "[3]Flowers" part is printed.
        String result = super.toString();
        if (items != null) {
            result += " { ";
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                Element element = (Element) iter.next();
                result += element.toString();
                result += " ";
            }
            result += " } ";
        }
        return result;
    }
}
