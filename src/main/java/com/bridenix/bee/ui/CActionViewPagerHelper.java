package com.bridenix.bee.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.part.ElementData;
import com.norvelio.extend.helper.CViewPagerPopupHelper;
import com.norvelio.extend.helper.PageItem;

/** Pager of pages whose actions and data events are relayed to the activity. */
public class CActionViewPagerHelper extends CViewPagerPopupHelper implements ImageLoadListener, DataListener {
    private ImageLoadListener listener = null;
    private DataListener dataListener = null;

    public CActionViewPagerHelper(ViewPager pager) {
        super(pager);
    }

    public void setClickListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    /** Hands the intent to the current page. */
    public void handleIntent(Intent intent) {
        PageItem page = getCurrentItem();
        if (page != null) {
            page.handleIntent(intent);
        }
    }

    public boolean hasPage(PageItem page) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == page) {
                return true;
            }
        }
        return false;
    }

    /** Goes back one page; false when only the first page is left. */
    public boolean navigateBack() {
        return getItemCount() > 1 && popAndHasMore();
    }

    @Override
    public void onImageLoaded(String action, ElementData data, View view) {
        onAction(action, data, view);
    }

    public void onAction(String action, ElementData data, View view) {
        if (listener != null) {
            listener.onImageLoaded(action, data, view);
        }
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
    public void onFinish(DataRequest request, int status, DataResponse response) {
        if (dataListener != null) {
            dataListener.onFinish(request, status, response);
        }
    }
}
