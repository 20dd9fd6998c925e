package com.bridenix.bee.ui.publish.needs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishPart;
import com.bridenix.bee.ui.bind.NamedClickBinder;
import com.bridenix.bee.ui.publish.PublishTextViewBase;

/**
 * 需求列表项。
 */
public class NeedsListItemHolder extends PublishTextViewBase {

	private final ImageView picView;
	private final TextView categoryView;
	private final TextView contentView;
	private final TextView areaView;
	private final TextView contactsView;
	private final TextView distanceView;
	private final TextView timerView;
	private final View powerOffView;
	private final NamedClickBinder listButton;
	private final NamedClickBinder phoneButton;

	public NeedsListItemHolder(View wrapper) {
		super(wrapper);
		picView = (ImageView) wrapper.findViewById(R.id.publish_item_pic);
		contactsView = (TextView) wrapper.findViewById(R.id.publish_item_contacts);
		categoryView = (TextView) wrapper.findViewById(R.id.publish_item_category);
		areaView = (TextView) wrapper.findViewById(R.id.publish_item_area);
		contentView = (TextView) wrapper.findViewById(R.id.publish_item_content);
		powerOffView = wrapper.findViewById(R.id.publish_item_poweroff);
		timerView = (TextView) wrapper.findViewById(R.id.publish_item_timer);
		distanceView = (TextView) wrapper.findViewById(R.id.publish_item_distance);

		listButton = new NamedClickBinder("com.bridenix.bee.action.PRVIEW", R.id.list_item_bar, wrapper);
		if (listButton != null)
			listButton.setListener(this);
		phoneButton = new NamedClickBinder("com.bridenix.bee.action.PHONE", R.id.publish_item_status_phone, wrapper);
		if (phoneButton != null)
			phoneButton.setListener(this);
	}

	public static final NeedsListItemHolder create(final LayoutInflater inflater) {
		final View wrapper = inflater.inflate(R.layout.publish_list_item_needs, null);
		return new NeedsListItemHolder(wrapper);
	}

	public void setCategory(String category) {
		setText(categoryView, category);
	}

	public void setContent(String content) {
		setText(contentView, content);
	}

	public void setDistance(float distance) {
		final String dist = PublishFormatter.formatDistance(distance);
		setText(distanceView, dist);
	}

	public void updateDistance(float lat, float lng) {
		LocationManager service = AppManagers.getLocationManager();
		if (service != null) {
			// Runs only when a location manager exists; otherwise the previous distance text
			// stays.
			setDistance(service.distanceFromBaidu(lat, lng));
		}

	}

	/**
	 * second is an age in seconds, scaled to milliseconds and subtracted from now. For example, 90
	 * formats a time 90000 ms before now.
	 */
	public void setTimer(long second) {
		final String timer = PublishFormatter.formatPublishTime(System.currentTimeMillis() - second * 1000);
		setText(timerView, timer);
	}

	public void setArea(CLocationArea area) {
		// City is preferred; the area name is used when the city is empty. A null area shows null
		// text.
		String place = null;
		if (area != null) {
			place = area.getCity();
			// 没有城市时用区域名称
			if (AreaFormatter.isEmpty(place))
				place = area.getName();
		}
		setText(areaView, place);
	}

	public final void setPic(String url) {
		loadImage(picView, url);
	}

	public void setPowerOff(boolean power) {
		// The marker is visible when power is false and removed from layout (GONE) when power is
		// true.
		if (powerOffView != null)
			powerOffView.setVisibility(!power ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean accepts(CPublishParam param) {
		boolean accept = true;
		if (param != null) {
			final int typeId = param.getCategoryId();
			if (-1 != typeId && PublishKind.EXTERN_NEEDS.getX() != typeId)
				return false;
		}
		return accept;
	}

	@Override
	public boolean handleInfo(PublishPart part) {
		return bindInfo((CPublishInfo) part);
	}

	public void setContacts(String contacts) {
		contacts = PublishFormatter.nameOrDefault(contacts, getContext());
		setText(contactsView, contacts);
	}

	@Override
	public boolean bind(ElementData data) {
		return bindInfo((CPublishInfo) data);
	}

	/**
	 * A null info clears the timer and distance, and counts as powered on, so the power-off marker
	 * is hidden. The buttons are rebound even to null. Always returns true.
	 */
	public boolean bindInfo(CPublishInfo info) {
		setPic(info != null ? info.getPicUrl() : null);
		setContacts(info != null ? info.getContacts() : null);
		setCategory(info != null ? info.getCategory() : null);
		setArea(info != null ? info.getArea() : null);
		setContent(info != null ? info.getContent() : null);
		setPowerOff(info != null ? info.isPowerOn() : true);
		if (info != null)
			setTimer(info.getSecond());
		else
			setText(timerView, null);
		// Distance uses the info's registered lat and lng and changes only when a location manager
		// is available.
		if (info != null)
			updateDistance(info.getRegLat(), info.getRegLng());
		else
			setText(distanceView, null);
		listButton.bind(info);
		phoneButton.bind(info);
		return true;
	}

}
