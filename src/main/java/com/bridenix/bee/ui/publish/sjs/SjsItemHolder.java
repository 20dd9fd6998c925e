/*
 * Shows one RLFW_SJS record as a list row. The constructor finds the row's views and ties the SHOW
 * action to the item bar and the PHONE action to the phone status view, with this holder as
 * listener. It also builds a case photo panel when the layout has one. bind and handleInfo both
 * cast to CPublishInfo and call bindInfo. bindInfo fills picture, contacts, category with role
 * list, price, business scope, case photos and distance, then binds both actions to the record.
 */
package com.bridenix.bee.ui.publish.sjs;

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

public class SjsItemHolder extends PublishTextViewBase {

	private final ImageView picView;
	private final TextView contactsView;
	private final TextView categoryView;
	private final TextView priceView;
	private final TextView businessScopeView;
	/**
	 * Both action binders are created in the constructor and never reassigned, so bindInfo calls
	 * them without null checks.
	 */
	private final NamedClickBinder barAction;
	private final NamedClickBinder phoneAction;
	private final TextView distanceView;
	/**
	 * Stays null when the layout has no layout_caseInfo view; setCaseInfo then does nothing.
	 */
	private CasePhotoHolder caseInfoPanel = null;

	public SjsItemHolder(View v) {
		super(v);
		picView = (ImageView) v.findViewById(R.id.publish_item_pic);
		contactsView = (TextView) v.findViewById(R.id.publish_item_contacts);
		categoryView = (TextView) v.findViewById(R.id.publish_item_category_Rolelist);
		priceView = (TextView) v.findViewById(R.id.publish_item_price);
		businessScopeView = (TextView) v.findViewById(R.id.publish_item_businessscope);
		distanceView = (TextView) v.findViewById(R.id.publish_item_distance);

		barAction = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, v);
        if (barAction != null) {
        	barAction.setListener(this);
        }

        phoneAction = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, v);
        if (phoneAction != null) {
        	phoneAction.setListener(this);
        }

        View caseInfoLayout = v.findViewById(R.id.layout_caseInfo);
        if (caseInfoLayout != null) {
        	caseInfoPanel = new CasePhotoHolder(caseInfoLayout);
        	caseInfoPanel.setListener(this);
        }

	}

	public static final SjsItemHolder create(LayoutInflater factory) {
		View v = factory.inflate(R.layout.publish_list_item_services_sjs, null);
		return new SjsItemHolder(v);
	}

    public void setDistance(float distance) {
        String distanceStr = PublishTextFormatter.formatDistance(getContext2(), distance);
        setText(distanceView, distanceStr);
    }


	/**
	 * The distance comes from the location manager's distanceFromBaidu for the given coordinates;
	 * without a location manager, setDistance is not called and the distance view keeps its
	 * previous text.
	 */
	public void setLocation(float latitude, float longitude) {
		LocationManager locationManager = AppManagers.getLocationManager();
        if (locationManager != null) {
	        float distance = locationManager.distanceFromBaidu(latitude, longitude);
	        setDistance(distance);
        }
	}


    public final void setCaseInfo(CaseInfoXml caseInfoAry) {
        if (caseInfoPanel != null) {
        	caseInfoPanel.bindCaseInfos(caseInfoAry);
        }
    }

	public final void setPic(String pic) {
		loadRemoteImage(picView, pic);
	}

    /**
     * Joins the category name with the formatPipe output of the role list via joinCommaAll.
     */
    public final void setRoleList(String name, String type) {
        if (categoryView != null) {
            String rolelist = PublishTextFormatter.joinCommaAll(name, PublishTextFormatter.formatPipe(getContext2(), type));
            setText(categoryView, rolelist);
        }
    }

	@Override
	public boolean accepts(CPublishParam ps) {
		if (ps != null) {
			int x = ps.getCategoryId();
			if (-1 != x && PublishKind.RLFW_SJS.getX() != x) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean handleInfo(PublishPart info) {
		return bindInfo((CPublishInfo) info);
	}

	/**
	 * bindInfo passes the record's contacts here, whatever the parameter is called; the value goes
	 * through formatName.
	 */
	public final void setContacts(String phone) {
		if (contactsView != null) {
			phone = PublishTextFormatter.formatName(getContext2(), phone);
			setText(contactsView, phone);
		}
	}

	/**
	 * Low price and unit are combined by formatExperienceScope.
	 */
	public final void setPrice(String min, String type) {
		if (priceView != null) {
			String text = PublishTextFormatter.formatExperienceScope(getContext2(), min, type);
			setText(priceView, text);
		}
	}



	/**
	 * An element that is not a CPublishInfo makes the cast throw ClassCastException.
	 */
	@Override
	public boolean bind(ElementData ed) {
		return bindInfo((CPublishInfo) ed);
	}

	/**
	 * Always returns true; a null record sends null to each text setter.
	 */
	public boolean bindInfo(CPublishInfo info) {
		setPic(info != null ? info.getPicUrl() : null);
		setContacts(info != null ? info.getContacts() : null);
		setRoleList(info != null ? info.getCategory() : null, info != null ? info.getRoleList() : null);
		setPrice(info != null ? info.getPriceLow() : null, info != null ? info.getPriceUnit() : null);
		setBusinessScope(info != null ? info.getBusScope() : null);
		setCaseInfo(info != null ? info.getCaseInfo() : null);
        // With no record, 0.0f is passed for both coordinates, so a distance to that point is
        // still computed and shown.
        setLocation(info != null ? info.getRegLat() : 0.0f, info != null ? info.getRegLng() : 0.0f);
    	barAction.bind(info);
    	phoneAction.bind(info);
		return true;
	}

	public void setBusinessScope(String service) {
		setText(businessScopeView, service);
	}
}
