/*
 * Base for list screens that query publish entries. A single query parameter object, made by the
 * subclass while this base class is constructed, collects location, keyword, value lists, named
 * parameters and an only-mine flag. Each adapter change or view refresh starts a load with a fresh
 * list from createPublishParam. A successful request reaches onResponse before the outside
 * listener hears of it. Status ids switch a menu through applyMenuState.
 */
package com.bridenix.bee.ui.publish;

import android.view.View;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.part.ElementListApi;
import com.bridenix.bee.data.publish.PublishList;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.DynamicListHolder;
import com.bridenix.bee.ui.adapter.BaseListAdapter;

public abstract class PublishQueryBase extends DynamicListHolder implements DataListener {

    private DataListener listener = null;
    /**
     * createQueryParam runs during this base constructor, before subclass field initializers and
     * constructor bodies, so it must not depend on them.
     */
    private final CQueryPublishParam queryParam = createQueryParam();
    
	public PublishQueryBase(View view, int type, BaseListAdapter adapter) {
		super(view, type, adapter);
	}

	@Override
	protected void notifyAdapterChanged() {
	    // A new PublishList is built on each call and used as the ElementListApi for the load.
	    loadDataInternal(createPublishParam());
	}

	@Override
	public void onStatus(int id) {
        // Id 2 hides the menu and id 1 shows it; any other id leaves it as is, and every id still
        // reaches the superclass.
        if(2 == id) {
            setMenuVisible(false);
	    } else if(1 == id) {
	        setMenuVisible(true);
	    }
	    super.onStatus(id);
	}
	
    @Override
    public void onStart(DataRequest webreq) {
        if(null != listener) {
            listener.onStart(webreq);
        }
    }
    
    @Override
    public void onProgress(DataRequest webreq, int total) {
        if(null != listener) {
            listener.onProgress(webreq, total);
        }
    }

	@Override
	public void onFinish(DataRequest webreq, int err, DataResponse data) {
		// A failed request skips onResponse but is still passed, with its error code, to the
		// listener.
		if(0 == err) {
		    onResponse(webreq, data);
		}
		if(null != listener) {
		    listener.onFinish(webreq, err, data);
		}
	}

	/**
	 * Hook for successful responses; onFinish calls it before notifying the listener.
	 */
	public void onResponse(DataRequest webreq,DataResponse data) {
	    
	};
	
	public final void setLocation(CLocationParam location) {
	    if(null != queryParam) {
	        queryParam.setLocation(location);
	    }
	}

	public final void setListener(DataListener listener) {
        this.listener = listener;
    }
	
	public final void setStrings(PublishParam pp, String[] list) {
	    if(null != queryParam) {
	        queryParam.setValues(pp, list);
	    }
	}
	
    public void setQuery(CQueryPublishParam param) {
        queryParam.putAll(param);
    }
    
    public final void setKeyword(String name) {
        if(null != queryParam) {
            queryParam.setKeyword(name);
        }
    }
    
    public final void setParam(String name, String value) {
        if(null != queryParam) {
            queryParam.setParam(name, value);
        }
    }
    
    protected abstract void applyMenuState(boolean loggedIn);
    
    @Override
    protected boolean loadDataInternal(ElementListApi api) {
        return super.loadDataInternal(api);
    }

    public final void setOnlyMine(boolean enable) {
        if(null != queryParam) {
            queryParam.setOnlyMine(enable);
        }
    }

    public void setMenuVisible(boolean visible) {
        applyMenuState(visible);
    }

    @Override
    protected void refreshView() {
        notifyAdapterChanged();
        updateTips();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    protected abstract CQueryPublishParam createQueryParam();
    protected abstract PublishList createPublishParam();

    public CQueryPublishParam getQueryParam() {
        return queryParam;
    }

    public void reload() {
        setMenuVisible(true);        
    }

}
