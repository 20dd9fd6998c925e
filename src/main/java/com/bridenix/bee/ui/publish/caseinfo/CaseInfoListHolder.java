/*
 * Owns a CaseInfoXml list and mirrors it into a ListView through a BaseListAdapter. Each
 * successful add or delete, and each replacement of the list, ends with notifyAdapter, which
 * reloads the whole list into the adapter. The one-argument constructor uses display rows;
 * subclasses pass their own list id and adapter.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.view.View;
import android.widget.ListView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.caseinfo.CCaseInfo;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.ui.ViewHolderBase;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

public class CaseInfoListHolder extends ViewHolderBase {

    /**
     * Starts as an empty list, but setCaseInfos may replace it with null, which the insert and
     * remove helpers guard against.
     */
    private CaseInfoXml caseInfos = new CaseInfoXml();

    private BaseListAdapter adapter;

    private ListView listView;

    public CaseInfoListHolder(View view){
        this(view,  R.id.layout_mainlist, new CaseInfoPropertyAdapter(view.getContext(), R.layout.menu_caseinfo_propties_item));
    }


    public CaseInfoListHolder(View view, int listId, BaseListAdapter adapter){
        super(view);

        this.adapter = adapter;
        listView = (ListView) view.findViewById(listId);
        if(listView != null){
            // The adapter is wired to this holder and the list only when the ListView exists;
            // otherwise notifyAdapter still loads data into an unattached adapter.
            this.adapter  .setListener(this);
            listView.setAdapter(this.adapter);
        }
    }

    public void setCaseInfos(CaseInfoXml info){
        caseInfos = info;

        notifyAdapter();
    }

    protected boolean insertIntoList(CCaseInfo caseInfo){
        return (caseInfos != null) ? caseInfos.addInfo(caseInfo) : false;
    }

    protected boolean removeFromList(CCaseInfo info){
        return (caseInfos != null) ? caseInfos.remove(info) : false;
    }


    protected void notifyAdapter(){
        // Hands over the full list each time, not the single change.
        if(adapter != null){adapter.loadData(caseInfos); }
    }

    public boolean addCaseInfo(CCaseInfo caseInfo){
        if(insertIntoList(caseInfo)) {
            notifyAdapter();
            return true;
        }

        return false;
    }

    public CaseInfoXml getCaseInfos(){return caseInfos; }

    public boolean deleteCaseInfo(CCaseInfo caseInfo){
        if(removeFromList(caseInfo)){
            notifyAdapter();
            return true;
        }

        return false;
    }

}
