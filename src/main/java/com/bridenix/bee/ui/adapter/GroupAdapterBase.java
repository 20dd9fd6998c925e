/*
 * Adapts an ElementListApi of groups to an expandable list, where each group that is itself an
 * ElementListApi supplies the children. Group and child rows reuse a recycled view whose tag holds
 * a PartBinder. Otherwise they inflate their layout and let the subclass create the binder, which
 * prepare registers with this adapter and stores in the tag. Binder reports return through
 * onImageLoaded and go on to the single listener.
 */
package com.bridenix.bee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Checkable;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.bind.PartBinder;

/** Expandable adapter: a list of groups, each group a list of elements. */
public abstract class GroupAdapterBase extends BaseExpandableListAdapter implements ImageLoadListener {
    private final Context context;
    private final int groupLayoutId;
    private final int childLayoutId;
    private ElementListApi groups = null;
    private ImageLoadListener listener = null;

    public GroupAdapterBase(Context context, int groupLayoutId, int childLayoutId) {
        this.context = context;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
    }

    protected abstract PartBinder createHolder(View view, ElementData child);

    protected abstract PartBinder createGroupHolder(View view, ElementListApi group);

    public boolean loadData(ElementListApi list) {
        this.groups = list;
        notifyDataSetChanged();
        return list != null;
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getGroup(int group) {
        // getGroupCount is 0 when groups is null, so this range check also guards the null list.
        return group >= 0 && group < getGroupCount() ? groups.get(group) : null;
    }

    @Override
    public int getChildrenCount(int group) {
        Object list = getGroup(group);
        // A group element that is not an ElementListApi counts as having no children.
        return list instanceof ElementListApi ? ((ElementListApi) list).size() : 0;
    }

    @Override
    public Object getChild(int group, int child) {
        // getChildrenCount runs first, so the cast only happens on a group known to be an
        // ElementListApi; for a group of size 2, child 2 gives null.
        return child >= 0 && child < getChildrenCount(group) ? ((ElementListApi) getGroup(group)).get(child) : null;
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        // Ids are positions inside their own group, so children of different groups share ids.
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        // A group element of any type other than ElementListApi throws ClassCastException here.
        ElementListApi data = (ElementListApi) getGroup(group);
        View view = convertView;
        PartBinder binder = view != null && view.getTag() instanceof PartBinder ? (PartBinder) view.getTag() : null;
        if (binder == null) {
            view = LayoutInflater.from(context).inflate(groupLayoutId, parent, false);
            binder = prepare(view, createGroupHolder(view, data));
        }
        if (binder != null) {
            binder.bind(data);
            // A Checkable binder is set after each bind, so a recycled group row follows the
            // current expanded flag.
            if (binder instanceof Checkable) {
                ((Checkable) binder).setChecked(expanded);
            }
        }
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View convertView, ViewGroup parent) {
        ElementData data = (ElementData) getChild(group, child);
        View view = convertView;
        PartBinder binder = view != null && view.getTag() instanceof PartBinder ? (PartBinder) view.getTag() : null;
        if (binder == null) {
            view = LayoutInflater.from(context).inflate(childLayoutId, parent, false);
            binder = prepare(view, createHolder(view, data));
        }
        if (binder != null) {
            binder.bind(data);
        }
        return view;
    }

    /**
     * Makes this adapter the binder's listener when the binder accepts one, and stores the binder
     * in the view's tag for later reuse.
     */
    private PartBinder prepare(View view, PartBinder binder) {
        if (binder instanceof ListenableBinder) {
            ((ListenableBinder) binder).setListener(this);
        }
        view.setTag(binder);
        return binder;
    }

    @Override
    public void onImageLoaded(String action, ElementData data, View view) {
        if (listener != null) {
            listener.onImageLoaded(action, data, view);
        }
    }
}
