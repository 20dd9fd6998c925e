/*
 * Row view for one service entry in the browse list. The constructor looks up the picture, the
 * text views and two action bars, show and phone, whose listener is this holder. bind copies one
 * CPublishInfo into the row: picture, contacts, price with its unit, experience, certificate, and
 * the distance from the current location to the entry's registered coordinates. A null entry is
 * bound as null values at position 0,0.
 */
package com.bridenix.bee.ui.publish.services2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServicesItemHolder extends PublishTextViewBase {
	
	// === 图片 ===
	private final ImageView picView;
	
	// === 文字 ===
	private final TextView contactsView; // 联系人
	private final TextView priceView; // 价位
	private final TextView experienceView; // 经验
	private final TextView certView; // 资质
	private final TextView distanceView; // 距离
	
	private final NamedClickBinder showBar; // 显示按钮
	private final NamedClickBinder phoneBar; // 电话按钮
	
	public ServicesItemHolder (View rootView) {
		super(rootView);
		
		// === 图片 ===
		picView = (ImageView) rootView.findViewById(R.id.publish_item_pic);
		
		// === 文字 ===
		contactsView = (TextView) rootView.findViewById(R.id.publish_item_contacts); // 联系人
		priceView = (TextView) rootView.findViewById(R.id.publish_item_price); // 价位
		experienceView = (TextView) rootView.findViewById(R.id.publish_item_experience); // 经验
		certView = (TextView) rootView.findViewById(R.id.publish_item_opcertficiate); // 资质
		distanceView = (TextView) rootView.findViewById(R.id.publish_item_distance); // 距离
		
		// === 按钮 ===
		showBar = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, rootView);
		if (showBar != null) {
			showBar.setListener(this);
		}
		
		phoneBar = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, rootView);
		if (phoneBar != null) {
			phoneBar.setListener(this);
		}
		
	}
	
	public static final ServicesItemHolder create(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.publish_list_item_services_sgd_jxg, null);
		return new ServicesItemHolder(rootView);
	}
	
	// === 格式 ===
	public void showDistance(float distance) {
		String text = PublishTextFormatter.formatDistance(getContext(), distance);
		setText(distanceView, text);
	}
	
	/**
	 * When no location manager is available, the distance view is left untouched and keeps
	 * whatever text it already had.
	 */
	public void showLocation(float lat, float lgt) {
		LocationManager manager = AppManagers.getLocationManager();
		if (manager != null) {
			showDistance(manager.distanceFromBaidu(lat, lgt));
		}
	}
	
	// === 图片 ===
	final public void showPic(String url) {
		loadRemoteImage(picView, url);
	}
	
	// === 文字 ===
	final public void showPrice(String price, String scope) {
		// The formatter combines the price and its unit; a missing price view skips formatting
		// entirely.
		if (priceView != null) {
			String text = PublishTextFormatter.formatExperienceScope(getContext(), price, scope);
			setText(priceView, text);
		}
	}
	
	@Override
	public boolean accepts(CPublishParam param) {
		if (param == null)
			return true;
		
		int kind = param.getCategoryId();
		// A null parameter or category -1 accepts any entry. Otherwise, for example, category
		// RLFW_SGD.getX() with a different type id is rejected.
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
	public boolean handleInfo(PublishPart pote) {
		// The part must be a CPublishInfo or null; any other type fails the cast.
		return this.bind((CPublishInfo) pote);
	}
	
	@Override
	public boolean bind(ElementData pote) {
		return this.bind((CPublishInfo) pote);
	}

	/**
	 * Each text and picture field is set on every call, with null standing in for a missing entry,
	 * so a reused row gets those fields overwritten. The method always returns true.
	 */
	public boolean bind(CPublishInfo tag) {
		String url = (tag != null) ? tag.getPicUrl() : null;
		showPic(url);
		String contacts = (tag != null) ? tag.getContacts() : null;
		showContacts(contacts);
		String price = (tag != null) ? tag.getPriceLow() : null;
		String scope = (tag != null) ? tag.getPriceUnit() : null;
		showPrice(price, scope);
		String experience = (tag != null) ? tag.getExperience() : null;
		showExperience(experience);
		String cert = (tag != null) ? tag.getCertOp() : null;
		showCert(cert);
		float lat = (tag != null) ? tag.getRegLat() : 0.0f;
		float lgt = (tag != null) ? tag.getRegLng() : 0.0f;
		showLocation(lat, lgt);
		
		// Both bars are rebound to the same entry, including null.
		showBar.bind(tag);
		phoneBar.bind(tag);
		return true;
	}
	
	final public void showContacts(String contacts) {
		if (contactsView != null) {
			String text = PublishTextFormatter.formatName(getContext(), contacts);
			setText(contactsView, text);
		}
	}
	
	final public void showExperience(String experience) {
		if (experienceView != null) {
			String text = PublishTextFormatter.formatExperience(getContext(), experience);
			setText(experienceView, text);
		}
	}
	
	public void showCert(String cert) {
		setText(certView, cert);
	}
}
