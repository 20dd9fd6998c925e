/*
 * Holds a single view for subclasses. setVisibility and getContext dereference it, so they require
 * a non-null view.
 */
package com.bridenix.bee.ui.bind;

import android.content.Context;
import android.view.View;

public abstract class ViewBinder
{
    private final View view;

    public ViewBinder(View item)
    {
        this.view = item;
    }

    public void setVisibility(int visibility)
    {
        view.setVisibility(visibility);
    }

    public final Context getContext()
    {
        return view.getContext();
    }

    public View getView()
    {
        return view;
    }
}
