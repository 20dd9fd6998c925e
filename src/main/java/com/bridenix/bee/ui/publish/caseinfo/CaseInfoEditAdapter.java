/*
 * List adapter for the editable case info list, where each row's binder is a CaseInfoItemHolder
 * built around the row view and its CCaseInfo. The loadData and getView overrides only delegate to
 * BaseListAdapter.
 */
package com.bridenix.bee.ui.publish.caseinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridenix.bee.data.caseinfo.CCaseInfo;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.bind.PartBinder;

public class CaseInfoEditAdapter extends BaseListAdapter {


    public CaseInfoEditAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);

    }

    protected PartBinder createHolder(View view, CCaseInfo data) {
        return new CaseInfoItemHolder(view, data);
    }




    @Override
    protected PartBinder createHolder(View view, ElementData data) {
        // Every element given to this adapter must be a CCaseInfo, or this cast throws
        // ClassCastException.
        return createHolder(view, (CCaseInfo) data);
    }

    @Override
    public boolean loadData(ElementListApi data) {
        return super.loadData(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }


}
