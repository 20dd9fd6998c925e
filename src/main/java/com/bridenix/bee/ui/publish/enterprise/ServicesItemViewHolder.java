/*
 * Row holder for a services list that shows a picture, contact name, experience with tags, detail,
 * optional additions and distance from the current location. bind fills each view from a
 * CPublishInfo through ItemTextFormatter and hands the same info to two click binders. Those
 * binders report the SHOW and PHONE actions, with that listing, to this holder as listener. Unlike
 * the card holder, its setters do not check whether a view was found.
 */
package com.bridenix.bee.ui.publish.enterprise;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;

public class ServicesItemViewHolder extends PublishTextViewBase {

	private final TextView experienceView;
	private final TextView detailView;
	private final TextView additionView;
	private final NamedClickBinder barButton;
	private final NamedClickBinder phoneButton;
	private final ImageView pictureView;
	private final TextView nameView;
	private final TextView distanceView;
	
	public static final ServicesItemViewHolder create(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.publish_list_item_services_yjs, null);
		return new ServicesItemViewHolder(view);
	}
	
	/**
	 * Views are looked up once. setName needs nameView to exist because it reads that view's
	 * context.
	 */
	public ServicesItemViewHolder(View view) {
		super(view);
		
		pictureView = (ImageView)view.findViewById(R.id.publish_item_pic);
		nameView = (TextView)view.findViewById(R.id.publish_item_name);
		experienceView = (TextView)view.findViewById(R.id.publish_item_experience);
		detailView = (TextView)view.findViewById(R.id.publish_item_detail);
		additionView = (TextView)view.findViewById(R.id.publish_item_addition);
		distanceView = (TextView)view.findViewById(R.id.publish_item_distance);
		
		// Clicks on item_bar are reported under the SHOW action and clicks on item_status_phone
		// under PHONE, both to this holder.
		barButton = new NamedClickBinder("com.bridenix.bee.action.SHOW", R.id.item_bar, view);
		if (barButton != null) {
			barButton.setListener(this);
		}
		
		phoneButton = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.item_status_phone, view);
		if (phoneButton != null) {
			phoneButton.setListener(this);
		}
	}
	
	/**
	 * A distance of zero or less gives null text, so an unknown position shows nothing.
	 */
	public void setDistance(float distance) {
		String text = ItemTextFormatter.formatDistance(distance);
		setText(distanceView, text);
	}
	
	/**
	 * Without a location manager, the previous distance text is left in place.
	 */
	public void updateDistance(float x, float y) {
		LocationManager locationMan = AppManagers.getLocationManager();
		if (locationMan != null) {
			float distance = locationMan.distanceFromBaidu(x, y);
			setDistance(distance);
		}
	}
	
	public final void setPicture(String path) {
		loadRemoteImage(pictureView, path);
	}
	
	public void setName(String text) {
		text = ItemTextFormatter.nameOrDefault(text, nameView.getContext());
		setText(nameView, text);
	}
	
	/**
	 * For example, ("5","a,b") gives "5" with the suffix, then " | a | b".
	 */
	public final void setExperience(String text, String tags) {
		tags = ItemTextFormatter.formatAddition(tags);
		text = ItemTextFormatter.formatExperience(text);
		text = ItemTextFormatter.joinValues(text, tags);
		setText(experienceView, text);
	}
	
	public void setDetail(String text) {
		setText(detailView, text);
	}
	
	@Override
	public boolean accepts(CPublishParam param) {
		if (param != null) {
			int category = param.getCategoryId();
			if (!(-1 == category || PublishKind.QYFW_QYZZ.getX() == category)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A null array hides the additions view; a non-null array, even an empty one, shows it.
	 */
	public void setAdditions(String[] additions) {
		if (additions != null) {
			String text = ItemTextFormatter.joinArray(additions);
			setText(additionView, text);
			setViewVisible(additionView, true);
		} else {
			setViewVisible(additionView, false);
		}
	}
	
	public boolean bind(CPublishInfo info) {
		setPicture(info != null ? info.getPicUrl() : null);
		setName(info != null ? info.getContacts() : null);
		setExperience(info != null ? info.getExperience() : null,info != null ? info.getRoleList() : null);
		setDetail(info != null ? info.getDetailInfo() : null);
		setAdditions(info != null ? info.getAddiInfos() : null);
		// Latitude is passed as x and longitude as y; with no info both are 0, which any distance
		// of zero or less leaves blank.
		updateDistance(info != null ? info.getRegLat() : 0, info != null ? info.getRegLng() : 0);
		
		// The binders receive the info even when it is null.
		this.barButton.bind(info);
		this.phoneButton.bind(info);
		return true;
	}

	@Override
	public boolean handleInfo(PublishPart item) {
		// Both entry points cast and throw ClassCastException for other types.
		return bind((CPublishInfo)item);
	}

	@Override
	public boolean bind(ElementData data) {
		return bind((CPublishInfo)data);
	}
	
}
