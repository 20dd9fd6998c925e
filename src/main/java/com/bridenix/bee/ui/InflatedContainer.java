/*
 * Keeps a ViewGroup filled with a chosen number of copies of one item layout. Children are
 * inflated into it, or removed from its front, until the count matches, and a child can then be
 * marked checked. The container is emptied when the wrapper is created.
 */
package com.bridenix.bee.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.norvelio.extend.helper.ViewHost;

public class InflatedContainer extends ViewHost {
    private final int layoutRes;

    public InflatedContainer(ViewGroup container, int itemLayoutRes) {
        super(container);
        this.layoutRes = itemLayoutRes;
        clearChildren();
    }

    /**
     * Inflating with the container as root attaches the new view to it, so each call grows the
     * child count. The returned value is the container, not the new child.
     */
    protected View inflateChild(ViewGroup container) {
        Context context = getContext2();
        return LayoutInflater.from(context).inflate(layoutRes, container);
    }

    public void clearChildren() {
        ViewGroup container = (ViewGroup) getView();
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void setChildCount(int count) {
        ViewGroup container = (ViewGroup) getView();
        if (container != null) {
            while (container.getChildCount() < count) {
                inflateChild(container);
            }

            // Surplus children are removed from index 0, so the last ones are kept. Example: 2
            // children and a count of 5 inflate three times, while 4 children and a count of 1
            // remove the first three.
            while (container.getChildCount() > count) {
                container.removeViewAt(0);
            }
        }
    }

    /**
     * The count is applied first, so checkIndex refers to the children after resizing.
     */
    public void setChildCountAndCheck(int checkIndex, int count) {
        this.setChildCount(count);
        this.checkChild(checkIndex);
    }

    public void setShown(boolean shown) {
        final View view = getView();
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public void checkChild(int index) {
        ViewGroup container = (ViewGroup) getView();
        if (container != null) {
            // Out-of-range indexes and non-Checkable children are ignored. Other children are not
            // unchecked here.
            View child = container.getChildAt(index);
            if (child != null && child instanceof Checkable) {
                Checkable checkable = (Checkable) child;
                checkable.setChecked(true);
            }
        }
    }
}
