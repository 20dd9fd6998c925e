/*
 * A view wrapper that relays callbacks to optional listeners. Data-request start, progress and
 * finish go to the DataListener set by setDataListener. Image callbacks go to the
 * ImageLoadListener set by setClickListener. Each relay does nothing while its listener is null,
 * and getData returns whatever object was last passed to setTag.
 */
package com.bridenix.bee.ui;

import android.view.View;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.norvelio.extend.helper.PageItem;
import com.norvelio.extend.helper.ViewHost;

public abstract class DataBoundView extends ViewHost implements ImageLoadListener, DataListener, PageItem {
    /**
     * Arbitrary payload exposed through getData; it stays null until setTag is called.
     */
    private Object tag = null;
    private ImageLoadListener clickListener = null;
    private DataListener dataListener = null;

    public DataBoundView(View view) {
        super(view);
    }

    @Override
    public Object getData() {
        return tag;
    }

    @Override
    public void onPageChanged(int position) {
    }

    final public void setClickListener(ImageLoadListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onStart(DataRequest request) {
        if (dataListener != null) {
            dataListener.onStart(request);
        }
    }

    @Override
    public void onProgress(DataRequest request, int progress) {
        if (dataListener != null) {
            dataListener.onProgress(request, progress);
        }
    }

    @Override
    public void onFinish(DataRequest request, int code, DataResponse response) {
        if (dataListener != null) {
            dataListener.onFinish(request, code, response);
        }
    }

    final public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Passing null to setClickListener silences this relay. The url, element and view reach the
     * listener unchanged.
     */
    @Override
    public void onImageLoaded(String url, ElementData element, View targetView) {
        if (clickListener != null) {
            clickListener.onImageLoaded(url, element, targetView);
        }
    }

}
