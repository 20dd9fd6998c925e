/*
 * Row binder for one editable case info: shows its name, keeps a detail EditText and a photo grid
 * tied to the CCaseInfo, and offers a delete button. setDetail writes new text into the case and
 * raises an EDIT action. The delete button raises REMOVE through RemoveClickListener. The grid
 * uses the IMAGE_SET action path with this holder as its listener. bindCaseInfo must replace
 * caseInfo before the bind steps, since setDetail, bindPhotos and the remove listener all read
 * that field.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.view.View;
import android.widget.EditText;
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

public class CaseInfoItemHolder extends ViewHolderBase implements ListenableBinder{

    private final TextView nameView;
    final EditText detailView;
    private final View deleteButton;

    /**
     * Package-private so RemoveClickListener can read the current case at click time.
     */
    CCaseInfo caseInfo;

    private SelectableAdapter picGridController = null;


    public CaseInfoItemHolder(View view, CCaseInfo info) {
        super(view);
         caseInfo = info;
        nameView = (TextView) view.findViewById(R.id.publish_item_caseinfo_name);

        GridView picgrid = (GridView) view.findViewById(R.id.publish_item_caseinfo_pic);
        if (picgrid != null) {
            PhotoAdapter photoAdapter = new PhotoAdapter(picgrid.getContext(), R.layout.menu_caseinfo_photo_item);
            picGridController = new SelectableAdapter(picgrid, photoAdapter);
            picGridController.setPhotoPath("com.bridenix.bee.action.IMAGE_SET");
            picGridController.setListener(this);
        }

        this.detailView = (EditText) view.findViewById(R.id.publish_item_caseinfo_detail);
        if(this.detailView != null){
            // The watcher is given this holder, and any text it pushes lands in whichever case is
            // bound at that moment.
            this.detailView.addTextChangedListener(new DetailTextWatcher(this));
        }

        deleteButton = view.findViewById(R.id.publish_item_caseinfo_del);
        if(deleteButton != null){
            // Only attached when the layout has a delete button; otherwise the row offers no
            // removal.
            deleteButton.setOnClickListener(new RemoveClickListener(this));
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

    /**
     * Does nothing until a case is bound; then it stores the text as the case content and raises
     * EDIT with that case.
     */
    public void setDetail(String content){
        if(caseInfo != null){
            caseInfo.setContent(content);
            onAction("com.bridenix.bee.action.EDIT", caseInfo,  null);
        }
    }

    protected void bindDetail(CCaseInfo data) {
        String content = (data != null) ? data.getContent() : null;

        setTextIfPresent(detailView, content);
    }

    protected void bindPhotos(CCaseInfo data) {
        EmptyPhoto photos = (data != null) ? data.getPhotos() : null;

        if (picGridController != null) {
             // Writes the photos read from data back into the bound case, then loads the grid from
             // that case; this relies on caseInfo already equalling data.
             caseInfo.setPhotos(photos);
            picGridController.loadData(caseInfo.getPhotos());
        }
    }

    public boolean bindCaseInfo(CCaseInfo data) {
            // Must come first, because bindPhotos writes into caseInfo.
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
