/*
 * Browsing panel for service entries of the RLFW_SGD kind with the RLFW_SGD_JXG subtype. It builds
 * a tag bar with three filter buttons, a ServicesListView for the results, and a caption from the
 * element catalog. The panel registers itself as both image and data listener of the list view.
 * ReloadCallback re-runs loadCaption once the catalog lookup succeeds.
 */
package com.bridenix.bee.ui.publish.services2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryPublishParam;
import com.bridenix.bee.ui.publish.query.PublishQueryHolder;
import com.bridenix.bee.ui.publish.query.ServicesPublishBase;
import com.bridenix.bee.ui.publish.query.TagBarView;

public class ServicesBrowserPanel extends PublishQueryHolder {

	public ServicesBrowserPanel(View rootView) {
		super(rootView);
	}

	public static final ServicesBrowserPanel create(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.publish_brower_list_sgd_jxg, null);
		ServicesBrowserPanel holder = new ServicesBrowserPanel(rootView);
		return holder;
	}

	@Override
	protected TagBarView createFilterBar(View rootView) {
		final View searchView = rootView.findViewById(R.id.layout_search_bar);
		if (searchView == null)
			return null;
		
		// keys and ids are parallel arrays: the i-th filter key belongs to the i-th button, so the
		// certificate key pairs with btn_sch_opcert. Both arrays must keep the same order.
		final String keys[] = {
			PublishParam.CERT_OP.getKey(),
			PublishParam.EXPERIENCE.getKey(),
			PublishParam.PRICE_LOW.getKey()
		};
		final int ids[] = {
			R.id.btn_sch_opcert,
			R.id.btn_sch_experience,
			R.id.btn_sch_price,
		};
		final TagBarView tagBar = new TagBarView(searchView, keys, ids);
		if (tagBar == null)
			return null;
		
		tagBar.setListener(this);
		return tagBar;
	}
	
	@Override
	public void onImageLoaded(String actionId, ElementData pote, View pointer) {
		// The certificate action becomes a synthetic info that carries only the certificate
		// currently in the query. That info is re-dispatched under the filter action id, and any
		// other action goes straight to the superclass.
		if (PublishParam.CERT_OP.getKey().equals(actionId)) {
			// 显示资质
			CPublishInfo tag = new CPublishInfo();
			tag.addCertOp(getQuery().getString(PublishParam.CERT_OP, null));
			onImageLoaded("com.bridenix.bee.action.FILTER", tag, pointer);
		} else {
			super.onImageLoaded(actionId, pote, pointer);
		}
	}

	@Override
	public boolean matchesQuery(CQueryPublishParam param) {
		if (param == null)
			return true;
		
		int kind = param.getCategoryId();
		// A category of -1 matches any entry; otherwise the category and the subtype must both be
		// the services pair.
		if (-1 != kind) { // 有指定门类
			int type = param.getTypeId();
			if ( 
				!(PublishKind.RLFW_SGD.getX() == kind
				&& type == PublishSubKind.RLFW_SGD_JXG.getCode())) {
				return false;
			}
		}
		
		return true;
	}

	@Override
	protected ServicesPublishBase createParamView(View rootView) {
		if (rootView == null)
			return null;

		final ServicesListView view = new ServicesListView(rootView);
		if (view == null)
			return null;

		// The casts select the two setListener overloads, registering this panel once for image
		// events and once for data events.
		view.setListener((ImageLoadListener) this);
		view.setListener((DataListener) this);
		return view;
	}
	
	@Override
	public int getPageCount() {
		return PublishKind.RLFW_SGD.getX();
	}
	
	@Override
	protected void loadCaption() {
		ElementCatalog catalog = AppManagers.getElementCatalog();
		if (catalog == null)
			return;
		
		// A null catalog leaves the caption unchanged. Otherwise the lookup's immediate result is
		// shown, and ReloadCallback sets the caption again when its request succeeds.
		String caption = catalog.findTypeName(getPageCount(), 
				PublishSubKind.RLFW_SGD_JXG.getCode(), new ReloadCallback(this));
		setCaption((CharSequence) caption);
	}
}
