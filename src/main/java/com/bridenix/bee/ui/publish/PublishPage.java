/*
 * Assembles a publish detail screen from a back button, a content card inside a scroll view and an
 * action bar. PublishViewFactory picks the card and the bar for the entry's category. The page
 * registers itself as listener on each part and forwards data request callbacks to one outside
 * listener, when one is set. setInfo stores the entry and runs updatePage. updatePage swaps any
 * part whose accepts rejects the entry for a fresh one, then binds the entry to all three parts.
 * refresh repeats this with the stored entry.
 */
package com.bridenix.bee.ui.publish;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.popup.ToolbarController;

public class PublishPage extends PublishViewBase implements DataListener {

	private PublishButtonsBase actionPart = null;
    private PublishCardBase contentPart = null;
    private DataListener listener = null;
    /**
     * The last entry given to setInfo; refresh rebinds the parts from it.
     */
    private CPublishInfo info = null;
	
	private final ScrollView contentView;
	private final ToolbarController backButton;

	public PublishPage(View root) {
		this(root, null);
	}
	
	public PublishPage(View view, CPublishParam param) {
		super(view);
		// Must be assigned before createContentPart, whose attachContent writes into this scroll
		// view.
		contentView = (ScrollView)view.findViewById(R.id.layout_content);
		backButton = createBackButton(view);
		contentPart = createContentPart(contentView, param);
		actionPart = createActionPart(view, param);
	}
	
	protected ToolbarController getBackButton() {
		return backButton;
	}
	
	protected ToolbarController createBackButton(View root) {
		if (null != root) {
			String[] actions = new String[] { "com.bridenix.bee.action.BACK" };
			int[] ids = new int[] { R.id.btn_back };
			ToolbarController tool = new ToolbarController(root, actions, ids);
			if (null != tool) {
				tool.setListener(this);
				return tool;
			}
		}
		return null;
	}

	protected PublishCardBase createContentPart(ScrollView container, CPublishParam param) {
	    if (container != null) {
	        PublishCardBase card = PublishViewFactory.createSection(container.getContext(), param);
	        if(null != card) {
	            card.setListener(this);
	            // Replaces whatever the scroll view held, so at most one card is shown at a time.
	            attachContent(card.getView());
	            return card;
	        }
	    }
		return null;
	}

	protected  PublishButtonsBase createActionPart(View view, CPublishParam param) {
        if (view != null) {
            PublishActionBar bar = PublishViewFactory.createActionBar(view, param);
            if (bar != null) {
            	bar.setListener(this);
                return bar;
            }
        }	    
		return null;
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
        if(null != listener) {
            listener.onFinish(webreq, err, data);
        }
	}
	
    public final void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * A non-null intent only sets info when it carries the PUBLISH_INFO extra, and it returns
     * false; a null intent rebinds the stored entry and returns refresh's result.
     */
    public boolean handleIntent(Intent intent) {
        boolean refresh = false;
        if (null != intent) {
        	if(intent.hasExtra("com.bridenix.bee.key.PUBLISH_INFO")) {
        		setInfo((CPublishInfo)intent.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO"));
        	}
        } else {
            refresh = refresh();
        }
        return refresh;
    }
    
    protected boolean updateContentPart(CPublishInfo info) {
    	boolean updated = false;
	    // CPublishInfo is passed where CPublishParam is expected, so the card is chosen from the
	    // entry's own category.
	    if((null == contentPart) || !contentPart.accepts(info)) {
	    	contentPart = createContentPart(contentView, info);
	    }
	    if((null != contentPart) && contentPart.handleInfo(info)) {
	    	updated = true;
	    }
	    return updated;
    }
    
    @Override
	public boolean handleInfo(PublishPart info) {
		// Any PublishPart that is not a CPublishInfo makes this cast throw ClassCastException.
		return setInfo((CPublishInfo)info);
	}

    protected boolean attachContent(View view) {
    	boolean updated = false;
    	if(null != contentView) {
    		contentView.removeAllViews();
    		contentView.addView(view);
    		updated = true;
    	}
		return updated;
	}

	protected boolean updateBackButton(CPublishInfo info) {
		// Returns false without calling bind when no back button exists.
		return (null != backButton) && backButton.bind(info);
    }
    
	public boolean refresh() {
		return updatePage(info);
	}
	
    protected boolean updateActionPart(CPublishInfo info) {
    	boolean updated = false;
    	if((null == actionPart) || !actionPart.accepts(info)) {
    		actionPart = createActionPart(getView(), info);
    	}
    	if((null != actionPart) && actionPart.bind(info)) {
    		updated = true;
    	}
    	return updated;
    }
	
    protected boolean updatePage(CPublishInfo info) {
    	// Each update sits in its own statement, so all three parts are rebound even after an
    	// earlier one reports a change; the result is true if any part changed.
    	boolean updated = updateContentPart(info);
        if(updateBackButton(info)) {
        	updated = true;
        }
        if(updateActionPart(info)) {
        	updated = true;
        }
        return updated;
    }
    
    /**
     * 设置或更新内容
     * @return 是否更新或替换了控件. 是：true
     */
	public boolean setInfo(CPublishInfo info) {
	    this.info = info;
		return updatePage(info);
	}
}
