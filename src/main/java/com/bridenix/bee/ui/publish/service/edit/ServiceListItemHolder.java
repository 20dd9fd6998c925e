/*
 * One row of the RLFW_ZXG service result list. bind and handleInfo both pass a CPublishInfo to
 * bindInfo. bindInfo fills picture, contacts, experience with role list, detail and case photos,
 * and computes the distance to the publish's registered coordinates. It then binds two click bars
 * that raise the SHOW action for the row and the PHONE action for the phone area, with this holder
 * as listener.
 */
package com.bridenix.bee.ui.publish.service.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.caseinfo.CasePhotoHolder;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServiceListItemHolder extends PublishTextViewBase {
	
	private final ImageView picView;
	
	private final TextView contactsView;	
	private final TextView experienceRolelistView;
	private final TextView detailView;	
	private final TextView distanceView;
	private final NamedClickBinder itemBar;
	private final NamedClickBinder statusPhoneBar;
	private CasePhotoHolder caseInfoPanel = null;
	
	public ServiceListItemHolder(View view) {
		super(view);		
		this.picView = (ImageView) view.findViewById(R.id.publish_item_pic);
		this.contactsView = (TextView) view.findViewById(R.id.publish_item_contacts);
		this.experienceRolelistView = (TextView) view.findViewById(R.id.publish_item_experience_rolelist);
		this.detailView = (TextView) view.findViewById(R.id.publish_item_detail);
		this.distanceView = (TextView) view.findViewById(R.id.publish_item_distance);
		
		// A click on item_bar reports the SHOW action for the bound data, and a click on
		// item_status_phone reports PHONE.
		this.itemBar = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, view);		
		if (itemBar != null) {
			itemBar.setListener(this);
		}	
		
		this.statusPhoneBar = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, view);
		if (statusPhoneBar != null) {
			statusPhoneBar.setListener(this);
		}
		
		// Case photos appear only when the row layout has layout_caseInfo; otherwise setCaseInfo
		// does nothing.
		View caseView = view.findViewById(R.id.layout_caseInfo);
		if (caseView != null) {			
			caseInfoPanel = new CasePhotoHolder(caseView);
			caseInfoPanel.setListener(this);
		}		
	}
	
	public static final ServiceListItemHolder create(LayoutInflater inflater) {	
		View view = inflater.inflate(R.layout.publish_list_item_services_zxg, null);		
		return new ServiceListItemHolder(view);
	}
	
	public void setDistance(float distance) {
		// formatDistance turns the raw float distance into display text.
		String str = PublishTextFormatter.formatDistance(getContext2(), distance);
		setText(distanceView, str);
	}
	
	public void setLocation(float lat, float lng) {
		// Without a location manager no distance is computed, and the distance view keeps whatever
		// text it already had.
		LocationManager manager = AppManagers.getLocationManager();
		if (manager != null) {
			float distance = manager.distanceFromBaidu(lat, lng);
			setDistance(distance);
		}
	}
	
	public final void setCaseInfo(CaseInfoXml caseInfo) { 
		if (caseInfoPanel != null) {
			caseInfoPanel.bindCaseInfos(caseInfo); 	
		}
	}
	
	public final void setPic(String url) {
		loadRemoteImage(picView, url);
	}	
	
	public final void setExperienceRolelist(String experience, String roleList) {
		
		String str = PublishTextFormatter.formatPipe(getContext2(), roleList);
		// Experience text comes first, then the pipe-formatted role list, joined with
		// joinCommaAll.
		str = PublishTextFormatter.joinCommaAll(PublishTextFormatter.formatExperience(getContext2(), experience), str);										
		setText(experienceRolelistView, str);
	}
	
	public final void setContacts(String contacts) {
		if (contactsView != null) {
			String str = PublishTextFormatter.formatName(getContext2(), contacts);
			setText(contactsView, str);
		}		
	}	

	public void setDetail(String detail) {
		setText(detailView, detail);
	}
	
	/////////////////////////////////////////////////////////
	
	@Override
	public boolean handleInfo(PublishPart part) {
		return bindInfo((CPublishInfo)part);
	}
	
	@Override
	public boolean bind(ElementData data) {
		return bindInfo((CPublishInfo) data);	
	}
	
	public boolean bindInfo(CPublishInfo data) {
		String picUrl = (data != null) ? data.getPicUrl() : null;
		setPic(picUrl);				
		
		String contacts = (data != null) ? data.getContacts() : null;
		setContacts(contacts);
		
		String experience = (data != null) ? data.getExperience() : null;
		String rolelist = (data != null) ? data.getRoleList() : null;						
		setExperienceRolelist(experience, rolelist);
		
		String detail = (data != null) ? data.getDetailInfo() : null;
		setDetail(detail);
		
		CaseInfoXml caseInfo = (data != null) ? data.getCaseInfo() : null;
		setCaseInfo(caseInfo);
		
		// A null data yields coordinates 0, 0, so a distance to that point is still computed and
		// shown.
		float latitude = (data != null) ? data.getRegLat() : 0.f;
		float longitude = (data != null) ? data.getRegLng() : 0.f;
		setLocation(latitude, longitude);		
		
		// Both bars are bound last, with the same data object the fields were filled from, even
		// when it is null.
		itemBar.bind(data);	
		statusPhoneBar.bind(data);
		
		// Always returns true, since there is no failure path here.
		return true;
	}

	@Override
	public boolean accepts(CPublishParam param) {
		// Accepts a null param or a category id of -1 or RLFW_ZXG.getX(); any other id is
		// rejected.
		boolean ok = true;
		if (param != null) {
			int id = param.getCategoryId();
			ok = ( -1 == id
					|| PublishKind.RLFW_ZXG.getX() == id);			
		}		
		return ok;
	}
}
