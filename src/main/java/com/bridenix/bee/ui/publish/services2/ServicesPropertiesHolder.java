/*
 * Detail card showing every property of one service entry. The constructor looks up the picture
 * and text views and remembers the picture's initial drawable. handleInfo and bind both route into
 * showInfo, which hands each value to a show method that formats it and skips views missing from
 * the layout. Combined lines join two values with commas: contacts with experience, and category
 * with the role list.
 */
package com.bridenix.bee.ui.publish.services2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishSubKind;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.publish.PublishCardBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServicesPropertiesHolder extends PublishCardBase  {
	
	// === 图片 ===
	private final ImageView picView;
	/**
	 * This is the drawable present in the inflated layout, captured once. clearImage puts it back,
	 * so a cleared picture shows the layout's original image rather than nothing.
	 */
	private final Drawable picDrawable;
	
	// === 文字 ===
	private final TextView contactsExperienceView;
	private final TextView categoryRoleView;
	private final TextView certView; // 资质
	private final TextView priceView; // 价位
	private final TextView detailView;
	private final TextView areaView; // 地区
	
	public ServicesPropertiesHolder(View rootView) {
		super(rootView);
		
		// === 图片 ===
		picView = (ImageView) rootView.findViewById(R.id.publish_item_pic);
		picDrawable = (picView != null) ? picView.getDrawable() : null;
		
		// === 文字 ===
		contactsExperienceView = (TextView) rootView.findViewById(R.id.publish_item_contacts_experience);
		categoryRoleView = (TextView) rootView.findViewById(R.id.publish_item_category_rolelist);
		certView = (TextView) rootView.findViewById(R.id.publish_item_opcertficiate);
		priceView = (TextView) rootView.findViewById(R.id.publish_item_price);
		detailView = (TextView) rootView.findViewById(R.id.publish_item_detail);
		areaView = (TextView) rootView.findViewById(R.id.publish_item_area);
	}
	
	public static final ServicesPropertiesHolder create(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.publish_propties_services_sgd_jxg, null);
		ServicesPropertiesHolder view = new ServicesPropertiesHolder(rootView);
		return view;
	}
	
	// === 图片 ===
	@Override
	protected void clearImage(ImageView view) {
		// The caller must pass a non-null view; the assert checks this only when assertions are
		// enabled.
		assert(view != null);
		view.setImageDrawable(picDrawable);
	}
	
	// === 文字 ===
	final public void showArea(CLocationArea area) {
		if (areaView != null) {
			String text = PublishTextFormatter.formatArea(area);
			setText(areaView, text);
		}
	}

	/**
	 * 修改图片
	 */
	final public void showPic(String url) {
		if (picView != null) {
			loadRemoteImage(picView, url);
		}
	}
	
	final public void showContactsExperience(String contacts, String experience) {
		if (contactsExperienceView != null) {
			String text = PublishTextFormatter.formatName(getContext(), contacts);
			String text2 = PublishTextFormatter.formatExperience(getContext(), experience);
			// Name and experience are formatted separately, then joined into one line.
			text = PublishTextFormatter.joinCommaAll(text, text2);
			setText(contactsExperienceView, text);
		}
	}
	
	@Override
	public boolean accepts(CPublishParam param) {
		if (param == null)
			return true;
		
		int kind = param.getCategoryId();
		// As in the other holders, null or category -1 accepts. Any category and type pair other
		// than RLFW_SGD with RLFW_SGD_JXG returns false.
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
		return this.bind((CPublishInfo) pote);
	}
	
	final public void showCert(String cert) {
		if (certView != null)
			setText(certView, cert);
	}
	
	final public void showCategoryRole(String category, String role) {
		if (categoryRoleView != null) {
			// The role list goes through formatPipe before it is joined after the category, which
			// is used unformatted.
			String text = PublishTextFormatter.joinCommaAll(category, PublishTextFormatter.formatPipe(getContext(), role));
			setText(categoryRoleView, text);
		}
	}
	
	/**
	 * Always reports success, whatever the entry.
	 */
	public boolean bind(CPublishInfo tag) {
		showInfo(tag);
		return true;
	}
	
	// === 内容 ===
	public void showInfo(CPublishInfo tag) {
		// === 图片 ===
		showPic((tag != null) ? tag.getPicUrl() : null);
		
		// === 文字 ===
		String text = (tag != null) ? tag.getContacts() : null;
		// Each value falls back to null for a missing entry, so a null tag is shown as empty input
		// in every field.
		String text2 = (tag != null) ? tag.getExperience() : null;
		showContactsExperience(text, text2);
		text = (tag != null) ? tag.getCategory() : null;
		text2 = (tag != null) ? tag.getRoleList() : null;
		showCategoryRole(text, text2);
		text = (tag != null) ? tag.getPriceLow() : null;
		text2 = (tag != null) ? tag.getPriceUnit() : null;
		showPrice(text, text2);
		text = (tag != null) ? tag.getCertOp() : null;
		showCert(text);
		text = (tag != null) ? tag.getDetailInfo() : null;
		showDetail(text);
		CLocationArea area = (tag != null) ? tag.getArea() : null;
		showArea(area);
	}
	
	final public void showDetail(String detail) {
		if (detailView != null)
			setText(detailView, detail);
	}
	
	// === 价位 ===
	final public void showPrice(String price, String scope) {
		// Price uses the same formatter as the list row, so both show the price and its unit
		// alike.
		if (priceView != null) {
			String text = PublishTextFormatter.formatExperienceScope(getContext(), price, scope);
			setText(priceView, text);
		}
	}
}
