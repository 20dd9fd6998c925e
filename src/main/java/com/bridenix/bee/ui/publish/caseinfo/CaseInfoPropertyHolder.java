/*
 * Display-only row binder for a case info: fills a name and a detail TextView and loads the case
 * photos into a grid whose taps use the IMAGE_PREVIEW action path. Binding replaces the held case
 * first, then fills text and photos. Each step tolerates a missing view or null data.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.caseinfo.CCaseInfo;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.EmptyPhoto;
import com.bridenix.bee.ui.ViewHolderBase;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.photo.PhotoAdapter;
import com.bridenix.bee.ui.photo.SelectableAdapter;

public class CaseInfoPropertyHolder extends ViewHolderBase implements ListenableBinder{

    private final TextView nameView;
    private final TextView detailView;

    private CCaseInfo caseInfo;
    private SelectableAdapter picGridController = null;


    public CaseInfoPropertyHolder(View view, CCaseInfo info) {
        super(view);

        caseInfo = info;
        nameView = (TextView) view.findViewById(R.id.publish_item_caseinfo_name);
        // A plain TextView here, unlike the EditText of the editing row, so no text flows back
        // into the case.
        detailView = (TextView) view.findViewById(R.id.publish_item_caseinfo_detail);

        GridView picgrid = (GridView) view.findViewById(R.id.publish_item_caseinfo_pic);
        if (picgrid != null) {
            PhotoAdapter photoAdapter = new PhotoAdapter(picgrid.getContext(), R.layout.menu_caseinfo_photo_item);
            picGridController = new SelectableAdapter(picgrid, photoAdapter);
            picGridController.setPhotoPath("com.bridenix.bee.action.IMAGE_PREVIEW");
            picGridController.setListener(this);
        }

    }

    private void setTextIfPresent(TextView view, String text) {
           if (view != null) {
            view.setText(text);
       }
    }

    protected void bindName(CCaseInfo data) {
        String name = (data != null) ? data.getName() : null;

        setTextIfPresent(nameView, name);
    }

    protected void bindDetail(CCaseInfo data) {
        String content = (data != null) ? data.getContent() : null;

        setTextIfPresent(detailView, content);
    }

    protected void bindPhotos(CCaseInfo data) {
        EmptyPhoto photos = (data != null) ? data.getPhotos() : null;

        if (picGridController != null) {
            // With null data caseInfo is also null, so the write-back is skipped and the grid gets
            // the null photos directly.
            if (caseInfo != null) {
                caseInfo.setPhotos(photos);
            }
            picGridController.loadData((caseInfo != null) ? caseInfo.getPhotos() : photos);
        }
    }

    public boolean bindCaseInfo(CCaseInfo data) {
            // Must precede bindPhotos, which writes into caseInfo.
            caseInfo = data;
        bindName(data);
        bindDetail(data);
        bindPhotos(data);

        // The result is false whatever the data.
        return false;
    }

    @Override
    public boolean bind(ElementData data) {
        return bindCaseInfo((CCaseInfo) data);
    }
}
