/*
 * Editable list of case infos shown in a ListView, with an add button and row removal. A new case
 * starts with one empty photo slot. An incoming photo fills the first case whose matching slot is
 * empty, or removes the matching photo when the incoming one is empty. Successful edits raise an
 * EDIT action through onAction, while REMOVE actions are handled here instead of going to the
 * parent. The list is loaded from a CPublishInfo and can be scanned for pending or local photos.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.content.Context;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.caseinfo.CCaseInfo;
import com.bridenix.bee.data.caseinfo.CCasePhoto;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;

public class CaseInfoEditList extends CaseInfoListHolder {

  private  View addButton = null;

    public CaseInfoEditList(View view){
        // Uses the editing adapter, so rows are CaseInfoItemHolder instances rather than the
        // display rows of the parent's default constructor.
        super(view,  R.id.layout_mainlist, new CaseInfoEditAdapter(view.getContext(), R.layout.menu_caseinfo_edit_item));

        addButton = view.findViewById(R.id.btn_caseinfo_add);
        if(addButton != null){
            addButton.setOnClickListener(new AddClickListener(this));
          }
    }

    // Fills an empty photo slot of the case with the given photo, or drops the
    // matching case photo when the given photo is empty.
    private boolean  updatePhotoInCase(CPhoto photo, CCaseInfo info){
         CCasePhoto cpoto  = null;
        // With a null photo cpoto stays null, and the method returns false without touching the
        // case.
        if(photo != null) { cpoto = info.findPhoto(photo.getElementId()); }

        if(cpoto != null){
                // Both empty means nothing changes, yet true is returned, so addPhotoToCaseInfos
                // stops searching and still refreshes the adapter.
                if(photo.isPicEmpty() && cpoto.isPicEmpty()) { return true; }

                // Slot empty and incoming photo not empty (the both-empty case returned above):
                // the path is copied in and a fresh empty slot is appended.
                if(cpoto.isPicEmpty()){
                         String path = photo.getPicUrl();
                          cpoto.setPicUrl(path);
                          // The slot's element id is re-derived from the new path's String
                          // hashCode rather than kept from the empty slot.
                          cpoto.setElementId(path.hashCode());
                         info.addNewPhoto();
                         onAction("com.bridenix.bee.action.EDIT", info, null);
                         return true;
                }

                // Incoming photo empty but slot filled, so the call acts as a removal; if
                // removePhoto refuses, false lets the caller try the next case.
                if(photo.isPicEmpty()){
                     if(info.removePhoto(cpoto)){
                         onAction("com.bridenix.bee.action.EDIT", info, null);
                         return true;
                     }
                }


        }
        return false;
    }

    private CCaseInfo addNewCaseInfo(){
        CCaseInfo caseInfo = CCaseInfo.create();
        // The new case starts with one empty photo slot, which updatePhotoInCase can fill.
        caseInfo.addNewPhoto();
        addCaseInfo(caseInfo);
        onAction("com.bridenix.bee.action.EDIT", caseInfo, null);
        return caseInfo;
    }

    protected void onAddClicked(){
        addNewCaseInfo();
        // addCaseInfo already refreshes on success; this call also refreshes when the insertion
        // was refused.
        notifyAdapter();
    }

    protected void removeCaseInfo(CCaseInfo data){
        if(deleteCaseInfo(data)){
            // Goes through the onAction override below, so EDIT reaches super.onAction.
            onAction("com.bridenix.bee.action.EDIT", data, null);
        }
    }

    @Override
    public void onAction(String actionPath, ElementData data, View view) {
         // A REMOVE action is consumed here and turned into a deletion plus an EDIT action; any
         // other action goes to the parent.
         if("com.bridenix.bee.action.REMOVE".equals(actionPath)){
             removeCaseInfo((CCaseInfo)data);
         }else{
             super.onAction(actionPath, data, view);
         }
    }

    // True as soon as one case info accepts the listener.
    public boolean applyToCaseInfos(DataListener listener){
        CaseInfoXml caseInfos = getCaseInfos();
        if(caseInfos == null || caseInfos.isEmpty()) { return false; }

        Context context = getContext();
        // The cast assumes CaseInfoXml iterates CCaseInfo elements.
        for(CCaseInfo caseInfo : (Iterable<CCaseInfo>) caseInfos){
            if(caseInfo.hasPendingPhoto(context, listener)) { return true; }
        }
        return false;
    }


    public boolean addPhotoToCaseInfos(CPhoto photo){
        CaseInfoXml caseInfos = getCaseInfos();
       // A null photo, or a missing or empty list, changes nothing and returns false.
       if(photo == null || caseInfos == null || caseInfos.isEmpty()) { return false; }

        // Stops at the first case that reports a change and refreshes only then, so one call
        // updates at most one case.
        for(CCaseInfo caseInfo : (Iterable<CCaseInfo>) caseInfos){
            boolean updated = updatePhotoInCase(photo, caseInfo);
            if(updated){
                notifyAdapter();
                return true;
            }
        }

        return  false;
    }

    public boolean loadFromPublish(CPublishInfo info){
        // Only publish info with a CASE_INFO entry is loaded; otherwise the current list stays and
        // false is returned.
        if(info == null || (!info.containsKey(PublishParam.CASE_INFO)) ) {return false;}

        CaseInfoXml caseInfos = info.getCaseInfo();
        // Called before setCaseInfos, so the adapter's first load already sees the added slots.
        caseInfos.addPhotoSlots();
        setCaseInfos(caseInfos);
        return true;
    }

    // True as soon as one case info passes the check.
    public boolean validateCaseInfos(){
        CaseInfoXml caseInfos = getCaseInfos();
        if(caseInfos == null || caseInfos.isEmpty()) { return false; }

        Context context = getContext();
        for(CCaseInfo caseInfo : (Iterable<CCaseInfo>) caseInfos){
            if(caseInfo.hasLocalPhoto(context)) { return true; }
        }

        return false;
    }



}
