/*
 * A publish entry built on the key-value store of CPublishParam: setters turn typed values (kinds,
 * power flag, locations, favorite) into stored strings or ints, and getters read them back with
 * defaults. The element id comes from the ID field, and equality and hashing use only that id and
 * the exact class. The name falls back to the contacts field when no display name is stored.
 */
package com.bridenix.bee.data.publish;

import android.os.Parcelable;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.location.CLocationParam;

/**
 * A full parameter implementation of a detailed publish entry object.
 */
public class CPublishInfo extends CPublishParam
	implements PublishPart {
	
	/**
	 * {@inheritDoc Parcelable#describeContents()}
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * @see com.bridenix.bee.data.publish.PublishPart#getType()
	 */
	@Override
	public String getType() {
		return "com.bridenix.bee.element.type.PUBLISH_INFO";
	}
	
	/**
	 * {@inheritDoc Object#hashCode()}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With no ID field, getElementId returns -1, so the hash is 31 * 1 + (-1) = 30.
		result = result * prime + getElementId();
		return result;
	}
	
	/**
	 * {@inheritDoc Object#equals(Object)}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CPublishInfo other = (CPublishInfo) obj;
		// Two entries that both lack an ID both report -1 and so compare equal.
		if (getElementId() != other.getElementId()) {
			return false;
		}
		return true;
	}
	
	
	@Override
	public String getName() {
		final String realName = getDisplayName();
		// An empty or missing display name falls back to contacts, which may itself be null.
		return ((realName == null) || (realName.length() == 0))? 
				super.getContacts() : realName;
	}
	
	public final void setCategory(final String type) {
		setString(PublishParam.CATEGORY, type);
	}
	
	public final void setTypeId(final int id) {
		setInt(PublishParam.TYPE_ID, id);
	}
	
	public final void setCategoryId(final int id) {
		setInt(PublishParam.CATEGORY_ID, id);
	}
	
	public final void setCategoryType(final PublishKind category) {
		// Only the kind's getX value is stored, as the category id.
		setCategoryId(category.getX());
	}
	
	public void setPowerOn(final boolean powerOn) {
		final String status = powerOn? PowerSwitch.POWER_ON.getValue() : PowerSwitch.POWER_OFF.getValue();
		setString(PublishParam.POWER_STATUS, status);
	}
	
	public void setLocation(final CLocationParam location) {
		// A null location stores 0 for both coordinates and passes null on to setArea.
		final float r_lat = (location != null)? location.getLatitude() : 0;
		final float r_lng = (location != null)? location.getLongitude() : 0;
		setString(PublishParam.REG_LAT, String.valueOf(r_lat));
		setString(PublishParam.REG_LNG, String.valueOf(r_lng));
		setArea((CLocationArea) location);
	}
	
	public void setFavoriteId(final int favoritId) {
		// -1 means no favorite, so the field is removed; getFavorite then returns its -1 default
		// and hasFavorite returns false.
		if (-1 == favoritId) {
			removeField(PublishParam.FAVORTIES_ID);
		} else {
			setInt(PublishParam.FAVORTIES_ID, favoritId);			
		}
	}
	
	public void setArea(CLocationArea loc) {
		final String area = (loc != null)? loc.encode() : null;
		setString(PublishParam.AREA, area);
	}
	
	public void setAreaFrom(CLocationArea loc) {
		final String area = (loc != null)? loc.encode() : null;
		setString(PublishParam.AREA_FROM, area);
	}
	
	public boolean hasFavorite() {
		return -1 != getFavorite();
	}
	
	public int getFavorite() {
		return getInt(PublishParam.FAVORTIES_ID, -1);
	}
	
	public boolean isNeedsExtern() {
		final int cat_id = getCategoryId();
		// True only when the stored category id equals the EXTERN_NEEDS kind's value; a missing
		// category reads as -1.
		return PublishKind.EXTERN_NEEDS.getX() == cat_id;
	}
	
	public boolean isPowerOn() {
		final String status = getString(PublishParam.POWER_STATUS, null);
		// A missing status counts as on; only a status that fromValue maps to POWER_OFF reads as
		// off.
		return (null == status) || 
			   (PowerSwitch.POWER_OFF != PowerSwitch.fromValue(status));
	}
	
	public static final Parcelable.Creator CREATOR = 
		new PublishInfoCreator();
}
