/*
 * Base list page that queries published services. createQueryParam sets up a CQueryServicesParam
 * limited to 50 items per request. applyMenuState sends it through the PublishManager with this
 * page as listener. onResponse refreshes the view for the services query before the superclass
 * handles the response. Filters such as the type id are set on that shared query object before the
 * next query.
 */
package com.bridenix.bee.ui.publish.query;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishList;
import com.bridenix.bee.data.publish.PublishManager;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.ui.adapter.BaseListAdapter;
import com.bridenix.bee.ui.publish.PublishQueryBase;

public abstract  class ServicesPublishBase extends PublishQueryBase{
    public ServicesPublishBase(View contentView, int layoutId, BaseListAdapter adapter) {
		super(contentView, layoutId, adapter);
	}
    @Override
    protected CQueryPublishParam createQueryParam() {
    	CQueryServicesParam query=new CQueryServicesParam();
    	query.setLimit(50);
    	return query;
    }
    @Override
    protected PublishList createPublishParam() {
    	PublishManager manager=AppManagers.getPublishManager();
    	return manager!=null?manager.getServices():null;
    }
    @Override
    protected void applyMenuState(boolean refresh) {
    	PublishManager manager=AppManagers.getPublishManager();
    	if (manager!=null) {
        	CQueryServicesParam param=getServicesQuery();
        	if (refresh) {
            	param.setStartIndex(0);	
			}else {
            	// When loading more, the start index is the item count minus one, so 20 shown
            	// items start at 19. An empty list gives -1, which is clamped to 0. A refresh
            	// always starts at 0.
            	int from=getItemCount()-1;
            	param.setStartIndex(from>=0?from:0);
			}				
            manager.queryServices(param, refresh,this);
		}

	}
    /**
	 * @param type=1-list array=empty
	 * */
	@Override
	public void showTipsType (int type) {
		// Type 1 is the empty-list case and shows the services-specific empty prompt; any other
		// type uses the superclass tips.
		if (1==type) {
			setTipsValues(R.string.prompt_tips_services_null, 0);
		}else {
			super.showTipsType(type);
		}
	}
    final public void setAddiInfo(String[] addiInfo){
		setStrings(PublishParam.ADDI_INFO, addiInfo);
	}
    @Override
    public void onResponse(DataRequest request, DataResponse response) {
    	if ("com.bridenix.bee.task.query.SERVICES".equals(request.getTaskName())) {
    		 refreshView();
		}
    	super.onResponse(request, response);
    }
    public void selectType(int typeId){
		getServicesQuery().setTypeId(typeId);
	}
    final public CQueryServicesParam getServicesQuery(){
		return (CQueryServicesParam) getQueryParam();
	}
    public int getQueryCount(){
		return getServicesQuery().getTotalCount();
	}
}
