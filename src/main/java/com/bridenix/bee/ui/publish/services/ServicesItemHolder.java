/*
 * Holds one row of a services listing and fills it from a publish info record: bind and handleInfo
 * both cast their argument to CPublishInfo and call bindInfo, which formats each field through
 * PublishTextFormatter and writes it to its view. Two named click binders, for the row bar and the
 * phone icon, send their clicks to this holder and are rebound to the current info on every bind.
 * The distance text is computed from the record's registered coordinates by the app's location
 * manager.
 */
package com.bridenix.bee.ui.publish.services;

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
	private final TextView nameText;
	private final TextView priceText;
	private final TextView educationExpText;
	private final TextView professionText;
	private final TextView businessScopeText;
	private final TextView distanceText;

	private final NamedClickBinder barAction;
	
	private final NamedClickBinder phoneAction;

	/**
	 * Views are looked up once and kept final; a missing id leaves the field null, and setPrice is
	 * the only setter that checks its own view for null before writing.
	 */
	public ServicesItemHolder(final View parentView)
	{
		super(parentView);

		picView = (ImageView)parentView.findViewById(R.id.publish_item_pic);
		nameText = (TextView)parentView.findViewById(R.id.publish_item_name);
		priceText = (TextView)parentView.findViewById(R.id.publish_item_price);
		educationExpText = (TextView)parentView.findViewById(R.id.publish_item_education_experience_rolelist);
		professionText = (TextView)parentView.findViewById(R.id.publish_item_professionlist);
		businessScopeText = (TextView)parentView.findViewById(R.id.publish_item_businessscope);
		distanceText = (TextView)parentView.findViewById(R.id.publish_item_distance);

		barAction = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, parentView);	
		if(null != barAction)
		{
			barAction.setListener(this);
		}
		
		phoneAction = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, parentView);
		if(null != phoneAction)
		{
			phoneAction.setListener(this);
		}
	}
	
	public final static ServicesItemHolder create(final LayoutInflater inflater)
	{
		final View parentView = inflater.inflate(R.layout.publish_list_item_services_jlry, null);
		return new ServicesItemHolder(parentView);
	}
	
	public void setDistance(final float distance)
	{
		final String text = PublishTextFormatter.formatDistance(getContext2(), distance);
		setText(distanceText, text);
	}
	
	/**
	 * Does nothing when no location manager is available, leaving whatever distance text the view
	 * already shows.
	 */
	public void setDistanceFromLocation(final float rlat, final float rlng)
	{
		final LocationManager lm = AppManagers.getLocationManager();
		if(null != lm)
		{
			final float distance = lm.distanceFromBaidu(rlat, rlng);
			setDistance(distance);
		}
	}
	
	public final void setPic(final String pic)
	{
		loadRemoteImage(picView, pic);
	}

	/**
	 * Price and unit are combined into one string by formatExperienceScope; the step is skipped
	 * entirely when the price view is absent.
	 */
	public final void setPrice(final String price, final String unit)
	{
		if(null != priceText)
		{
			final String text = PublishTextFormatter.formatExperienceScope(getContext2(), price, unit);
			setText(priceText, text);
		}
	}
	
	/**
	 * Role passes through formatPipe and experience through formatExperience, while education is
	 * used as given; joinCommaAll joins the three in the order education, experience, role.
	 */
	public final void setEducationExperience(final String education, final String experience, final String role)
	{	
		final String rloeText = PublishTextFormatter.formatPipe(getContext2(), role);
		final String expText = PublishTextFormatter.formatExperience(getContext2(), experience);
		final String showText = PublishTextFormatter.joinCommaAll(education, expText, rloeText);
		setText(educationExpText, showText);
	}

	/**
	 * Same category rule as the edit page: a null param or category id -1 is accepted, otherwise
	 * only the RLFW_JLRY kind's value.
	 */
	@Override
	public boolean accepts(final CPublishParam param)
	{
		boolean supported = true;
		
		if(null != param)
		{
			final int cid = param.getCategoryId();
			if(-1 != cid && PublishKind.RLFW_JLRY.getX() != cid)
			{
				supported = false;
			}
		}
		
		return supported;
	}
	
	/**
	 * A non-CPublishInfo argument throws ClassCastException here; null passes the cast and
	 * bindInfo fills every field from null.
	 */
	@Override
	public boolean handleInfo(final PublishPart data)	
	{
		return bindInfo((CPublishInfo)data);
	}

	public void setName(final String name)
	{	
		final String text = PublishTextFormatter.formatName(getContext2(), name);
		setText(nameText, text);
	}
	
	@Override
	public boolean bind(final ElementData data)
	{
		return bindInfo((CPublishInfo)data);
	}

	/**
	 * Each field tolerates a null info by passing null, and the coordinates default to 0.0f, so a
	 * null record asks for the distance to (0.0f, 0.0f). Both action binders are bound to the same
	 * info, null included. The result is always true.
	 */
	public boolean bindInfo(final CPublishInfo info)
	{
		setPic(null != info ? info.getPicUrl() : null);
		setName(null != info ? info.getName() : null);
		setPrice(null != info ? info.getPriceLow() : null, null != info ? info.getPriceUnit() : null);
		setEducationExperience(null != info ? info.getEducation() : null, null != info ? info.getExperience() : null, null != info ? info.getRoleList() : null);
		setProfession(null != info ? info.getProfList() : null);
		setBusinessScope(null != info ? info.getBusScope() : null);
		setDistanceFromLocation(null != info ? info.getRegLat() : 0.0f, null != info ? info.getRegLng() : 0.0f);
		
		barAction.bind(info);
		phoneAction.bind(info);
		
		return true;
	}
	
	/**
	 * The raw profession list is reformatted by joinPipe before display, while the business scope
	 * below is shown unchanged.
	 */
	public void setProfession(final String profession)
	{
		final String text = PublishTextFormatter.joinPipe(profession);
		setText(professionText, text);
	}
	
	public void setBusinessScope(final String businessScope)
	{
		setText(businessScopeText, businessScope);
	}
}
