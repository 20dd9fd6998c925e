/*
 * Row view for one services entry in the browse list. bindInfo pushes each field of a CPublishInfo
 * through PublishTextFormatter into its text view and loads the picture. It gets the distance from
 * the entry's registered coordinates through the location manager. It also binds the show and
 * phone action binders to the same info, with this holder as their listener. bind and handleInfo
 * both cast their argument to CPublishInfo and route to bindInfo.
 */
package com.bridenix.bee.ui.publish.services3;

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
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;
import com.bridenix.bee.ui.publish.query.PublishTextFormatter;

public class ServicesItemHolder extends PublishTextViewBase
{
	private final ImageView picView;
	private final TextView nameView;
	private final TextView priceView;
	private final TextView educationExperienceView;
	private final TextView professionView;
	private final TextView businessScopeView;
	private final TextView distanceView;

	/**
	 * Named action binders on the item bar and the phone icon; each one receives the bound info.
	 */
	private final NamedClickBinder showButton;
	private final NamedClickBinder phoneButton;

	public ServicesItemHolder(View v)
	{
		super(v);

		picView = (ImageView)v.findViewById(R.id.publish_item_pic);
		
		nameView = (TextView)v.findViewById(R.id.publish_item_name);
		priceView = (TextView)v.findViewById(R.id.publish_item_price);
		educationExperienceView = (TextView)v.findViewById(R.id.publish_item_education_experience_rolelist);
		professionView = (TextView)v.findViewById(R.id.publish_item_professionlist);
		businessScopeView = (TextView)v.findViewById(R.id.publish_item_businessscope);
		distanceView = (TextView)v.findViewById(R.id.publish_item_distance);

		showButton = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, v);
		if(null != showButton)
		{
			showButton.setListener(this);
		}

		phoneButton = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, v);
		if(null != phoneButton)
		{
			phoneButton.setListener(this);
		}
	}

	public static final ServicesItemHolder create(LayoutInflater inflater)
	{
		View view = inflater.inflate(R.layout.publish_list_item_services_sgry, null);
		return new ServicesItemHolder(view);
	}
	
	public void showDistance(float distance)
	{
		// The distance is formatted with the holder's context by formatDistance.
		String meter = PublishTextFormatter.formatDistance(getContext(), distance);
		setText(distanceView, meter);
	}

	/**
	 * Takes longitude first but passes latitude first to distanceFromBaidu, so keep the two orders
	 * apart. With no location manager, the distance text is left unchanged.
	 */
	public void showLocation(float longitude, float latitude)
	{
		LocationManager lman = AppManagers.getLocationManager();
		if(null != lman)
		{
			float distance = lman.distanceFromBaidu(latitude, longitude);
			showDistance(distance);
		}
	}

	final public void showPic(String image)
	{
		loadRemoteImage(picView, image);
	}
	
	final public void showPrice(String price, String priceUnit)
	{
		if(null != priceView)
		{
			// formatExperienceScope combines the price and its unit into one label.
			String priceText = PublishTextFormatter.formatExperienceScope(getContext(), price, priceUnit);
			setText(priceView, priceText);
		}
	}

	final public void showEducation(String education, String experience, String roles)
	{
		// Roles are pipe-formatted first. Then joinCommaAll joins the education, the formatted
		// experience and that role text, in that order.
		String priceText = PublishTextFormatter.formatPipe(getContext(), roles);
		priceText = PublishTextFormatter.joinCommaAll(education, PublishTextFormatter.formatExperience(getContext(), experience), priceText);
		setText(educationExperienceView, priceText);
	}

	@Override
	public boolean accepts(CPublishParam param)
	{
		// Same rule as the edit form: a null param or category -1 matches, and otherwise only
		// RLFW_SGRY.getX() does.
		boolean bMatch = true;
		
		if(null != param)
		{
			int qty = param.getCategoryId();
			if(-1 != qty
					&& (PublishKind.RLFW_SGRY.getX() != qty))
			{
				bMatch = false;
			}
		}
		
		return bMatch;
	}

	@Override
	public boolean handleInfo(PublishPart info)
	{
		return bindInfo((CPublishInfo)info);
	}
	
	public void showName(String name)
	{
		String whose = PublishTextFormatter.formatName(getContext(), name);
		setText(nameView, whose);
	}

	@Override
	public boolean bind(ElementData binder)
	{
		return bindInfo((CPublishInfo)binder);
	}

	public boolean bindInfo(CPublishInfo info)
	{
		// A null info passes null to every show method and 0, 0 to showLocation; the method always
		// returns true.
		showPic(null != info ? info.getPicUrl() : null);

		showName(null != info ? info.getName() : null);

		showPrice(null != info ? info.getPriceLow() : null,
				null != info ? info.getPriceUnit() : null);
		
		showEducation(
				null != info ? info.getEducation() : null, 
				null != info ? info.getExperience() : null, 
				null != info ? info.getRoleList() : null);
		showProfession(null != info ? info.getProfList() : null);
		showBusinessScope(null != info ? info.getBusScope() : null);
		showLocation(null != info ? info.getRegLng() : 0.0f,
				null != info ? info.getRegLat() : 0.0f);

		// Both binders get the info even when it is null.
		showButton.bind(info);
		phoneButton.bind(info);

		return true;
	}

	public void showProfession(String profession)
	{
		String professionText = null;
		professionText = PublishTextFormatter.joinPipe(profession);
		setText(professionView, professionText);
	}

	public void showBusinessScope(String businessScope)
	{
		setText(businessScopeView, businessScope);
	}
}
