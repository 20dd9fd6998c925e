/*
 * Shows photos in one compact grid, either gathered from every case info in a CaseInfoXml or taken
 * from a single case. Both paths store the photos in the photos field and then call bindPhotos.
 * bindPhotos loads that field into a SelectableGridAdapter that uses the IMAGE_PREVIEW action path
 * and this holder as its listener.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.view.View;
import android.widget.GridView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.caseinfo.CCaseInfo;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.EmptyPhoto;
import com.bridenix.bee.ui.ViewHolderBase;
import com.bridenix.bee.ui.bind.ListenableBinder;
import com.bridenix.bee.ui.photo.PhotoAdapter;
import com.bridenix.bee.ui.photo.SelectableGridAdapter;

public class CasePhotoHolder extends ViewHolderBase implements ListenableBinder{

    private SelectableGridAdapter photoGridController = null;
    private EmptyPhoto photos = null;


    public CasePhotoHolder(View view) {
        super(view);

        GridView picgrid = (GridView) view.findViewById(R.id.publish_item_caseinfo_pic);
        if (picgrid != null) {
            PhotoAdapter photoAdapter = new PhotoAdapter(picgrid.getContext(), R.layout.menu_caseinfo_photo_item_min);
            photoGridController = new SelectableGridAdapter(picgrid, photoAdapter);
            photoGridController.setPhotoPath("com.bridenix.bee.action.IMAGE_PREVIEW");
            photoGridController.setListener(this);
        }

    }


    // Collects the photos of all case infos into one list.
    public void bindCaseInfos(CaseInfoXml caseInfos){
         // A fresh list on each call, so a null or empty input leaves the grid with no photos
         // instead of the previous ones.
         photos = new EmptyPhoto();
         if(caseInfos != null && (!caseInfos.isEmpty())){
             for(CCaseInfo caseInfo : (Iterable<CCaseInfo>) caseInfos){
                         // Appended in list order; for example, cases holding 2 and 3 photos give
                         // a grid of 5, starting with the first case's photos.
                         photos.addAll(caseInfo.getPhotos());
             }
         }

        bindPhotos(photos);
    }



    protected void bindPhotos(EmptyPhoto photos) {
        if (photoGridController != null) {
            // Loads the photos field, which both callers assign right before calling.
            photoGridController.loadData(this.photos);
        }
    }

    public boolean bindCaseInfo(CCaseInfo data) {
        // Null data clears the field, and the grid is loaded with null.
        photos = (data != null) ? data.getPhotos() : null;
        bindPhotos(photos);

        // Returns true for any input, including null data.
        return true;
    }

    @Override
    public boolean bind(ElementData data) {
        return bindCaseInfo((CCaseInfo) data);
    }
}
