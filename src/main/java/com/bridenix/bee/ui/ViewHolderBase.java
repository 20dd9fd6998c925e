package com.bridenix.bee.ui;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.norvelio.extend.helper.ViewHost;

/** Holder of a view that relays the actions of its parts to one listener. */
public class ViewHolderBase extends ViewHost implements ImageLoadListener {
    private ImageLoadListener listener = null;

    public ViewHolderBase(View view) {
        super(view);
    }

    public Context getContext() {
        return getContext2();
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onImageLoaded(String action, ElementData data, View view) {
        // An image load is treated as an action, so an override of onAction also sees loads.
        onAction(action, data, view);
    }

    /** Sends an action to the listener; subclasses may handle it first. */
    public void onAction(String action, ElementData data, View view) {
        // With no listener set, actions are dropped.
        if (listener != null) {
            listener.onImageLoaded(action, data, view);
        }
    }
}
