/*
 * Adapts an ElementListApi for a list, with one row per element. loadData swaps the list and
 * refreshes the rows. getView reuses a recycled row whose tag already holds a PartBinder;
 * otherwise it inflates a new row and asks the subclass for a binder. A binder that is a
 * ListenableBinder reports to this adapter, which relays each report to the single listener set
 * with setListener.
 */
package com.bridenix.bee.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.bind.PartBinder;

/** Adapter binding one element a row through the binder its subclass creates. */
public abstract class BaseListAdapter extends BaseAdapter implements ImageLoadListener {
    private final Context context;
    private final int layoutId;
    private ElementListApi items = null;
    private ImageLoadListener listener = null;

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract PartBinder createHolder(View view, ElementData item);

    public boolean loadData(ElementListApi list) {
        this.items = list;
        notifyDataSetChanged();
        // Returns false for a null list, which getCount then treats as empty.
        return list != null;
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, negatives included, give null instead of throwing.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ElementData item = (ElementData) getItem(position);
        View view = convertView;
        // A recycled row is reused only when its tag is a PartBinder; any other tag leads to a
        // freshly inflated row.
        PartBinder binder = view != null && view.getTag() instanceof PartBinder ? (PartBinder) view.getTag() : null;
        if (binder == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The item is passed so a subclass can pick a binder per item; a null binder leaves
            // the new row unbound and its tag null.
            binder = createHolder(view, item);
            if (binder instanceof ListenableBinder) {
                ((ListenableBinder) binder).setListener(this);
            }
            view.setTag(binder);
        }
        if (binder != null) {
            binder.bind(item);
        }
        return view;
    }

    @Override
    public void onImageLoaded(String action, ElementData data, View view) {
        if (listener != null) {
            listener.onImageLoaded(action, data, view);
        }
    }
}
