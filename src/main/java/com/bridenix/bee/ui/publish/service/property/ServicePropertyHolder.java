/*
 * Read-only card for an RLFW_ZCS service publish showing picture, contacts, category with role
 * list, detail and area; it has no price, experience or case-info views. bindInfo and handleInfo
 * pass a CPublishInfo to fillFields. fillFields reads each value, using null throughout when the
 * info is null, and hands it to a setter that formats it. Each setter skips any view the layout
 * lacks.
 */
package com.bridenix.bee.ui.publish.service.property;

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
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.publish.PublishCardBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

/**
 * 发布对象 - 角色服务浏览界面
 * 
 */

public class ServicePropertyHolder extends PublishCardBase {
	
	private final ImageView picView;	
	/**
	 * Taken from the layout before any remote load, so clearImage restores this drawable instead
	 * of leaving the previous picture.
	 */
	private final Drawable picDrawable;
	
	private final TextView contactsView;
	private final TextView categoryRolelistView;
	private final TextView detailView;	
	private final TextView areaView;
	
	public ServicePropertyHolder(View fragmentView) {
		super(fragmentView);		
		this.picView = (ImageView) fragmentView
				.findViewById(R.id.publish_item_pic);
		this.picDrawable = (picView != null) ? picView.getDrawable() : null;
		
		this.contactsView = (TextView) fragmentView.findViewById(R.id.publish_item_contacts);
		this.categoryRolelistView = (TextView) fragmentView.findViewById(R.id.publish_item_category_rolelist);
		this.detailView = (TextView) fragmentView.findViewById(R.id.publish_item_detail);
		this.areaView = (TextView) fragmentView.findViewById(R.id.publish_item_area);
	}
	
	public static final ServicePropertyHolder create(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.publish_propties_services_zcs, null); 		
		final ServicePropertyHolder holder = new ServicePropertyHolder(view);
		return holder;
	}
	
	@Override
	protected void clearImage(ImageView view) {
		assert(view != null);
		view.setImageDrawable(picDrawable);
	}
	
	public final void setArea(CLocationArea area) {
		if (areaView != null) {			
			String text = (area != null) ? area.getName() : null;
			setText(areaView, text);
		}		
	}
	
	public final void setPic(String url) {
		if (picView != null) {
			loadRemoteImage(picView, url);
		}		
	}		
	
	public final void setCategoryRolelist(String category, String rolelist) {
		if (categoryRolelistView != null) {
			// The role list is pipe-formatted and placed after the category in the comma-joined
			// text.
			String value = PublishTextFormatter.formatPipe(getContext2(), rolelist);
			value = PublishTextFormatter.joinCommaAll(category, value);
			setText(categoryRolelistView, value);
		}
	}
	
	public final void setContacts(String contacts) {
		if (contactsView != null) {
			// Only the formatted name is shown here; no experience is appended.
			String value = PublishTextFormatter.formatName(getContext2(), contacts);
			setText(contactsView, value);
		}		
	}	

	public final void setDetail(String value) {
		if (detailView != null) {
			setText(detailView, value);
		}
	}

	///////////////////////////////////////////////////////
	
	public boolean bindInfo(CPublishInfo info) {
		fillFields(info);
		return true;
	}
	
	public void fillFields(CPublishInfo info) {
		// Each value falls back to null when info is null, and that null is handed to its setter.
		String picUrl = (info != null) ? info.getPicUrl() : null;
		setPic(picUrl);
		
		String contacts = (info != null) ? info.getContacts() : null;
		setContacts(contacts);
		
		String category = (info != null) ? info.getCategory() : null;
		String roleList = (info != null) ? info.getRoleList() : null;						
		setCategoryRolelist(category, roleList);
		
		String detail = (info != null) ? info.getDetailInfo() : null;
		setDetail(detail);
		
		CLocationArea area = (info != null) ? info.getArea() : null;
		setArea(area);
	}
	
	///////////////////////////////////////////////////////////
	
	@Override
	public boolean handleInfo(PublishPart part) {
		// A part of any type other than CPublishInfo throws ClassCastException.
		return bindInfo((CPublishInfo)part);
	}
	
	@Override
	public boolean accepts(CPublishParam param) {
		// Accepts a null param or a category id of -1 or RLFW_ZCS.getX(). The holders in the edit
		// package check RLFW_ZXG instead.
		boolean ok = true;
		if (param != null) {
			int id = param.getCategoryId();
			ok = ( -1 == id
					|| PublishKind.RLFW_ZCS.getX() == id);			
		}		
		return ok;
	}
	
}
