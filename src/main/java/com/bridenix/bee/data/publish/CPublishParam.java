/*
 * Typed access to publish fields kept in the string map of CDataParam, keyed by PublishParam
 * constants. Getters return a fixed default (usually -1, 0 or null) when a field is absent. Lists,
 * areas and case records are stored as single encoded strings, split or decoded on read and joined
 * or encoded on write. The put override drops keys PublishParam does not know, and an ID of -1 is
 * removed instead of stored, so "absent" and "-1" mean the same for the id.
 */
package com.bridenix.bee.data.publish;

import android.os.Parcelable;

import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.CDataParam;
import com.bridenix.bee.data.caseinfo.CaseInfoXml;
import com.bridenix.bee.data.location.CLocationArea;

/**
 * {@link CDataParam} implementation for publish data part.
 * Provides further convenience methods to access the publish field values.
 */
public class CPublishParam extends CDataParam {
	
	/**
	 * {@link android.os.Parcelable.Creator} instance for {@link CPublishParam}.
	 */
	public static final Parcelable.Creator CREATOR = 
		new PublishParamCreator();
	
	public CPublishParam() {
		super();
	}
	
	/**
	 * Returns -1 when the entry has no ID field; CPublishInfo's equality and hash rely on this
	 * value.
	 */
	public int getElementId() {
		return getInt(PublishParam.ID, -1);
	}
	
	public final int getUserId() {
		return getInt(PublishParam.USER_ID, -1);
	}
	
	public String getDisplayName() {
		return getString(PublishParam.NAME, null);
	}
	
	public final String getPhone() {
		return getString(PublishParam.PHONE, null);
	}
	
	public final String getContacts() {
		return getString(PublishParam.CONTACTS, null);
	}
	
	public final String getCategory() {
		return getString(PublishParam.CATEGORY, null);
	}
	
	public final String getTypeName() {
		return getString(PublishParam.TYPE, null);
	}
	
	public final int getCategoryId() {
		return getInt(PublishParam.CATEGORY_ID, -1);
	}
	
	public String getPicUrl() {
		return getString(PublishParam.PIC, null);
	}
	
	public final int getTypeId() {
		return getInt(PublishParam.TYPE_ID, -1);
	}
	
	public final int getFavoriteId() {
		return getInt(PublishParam.FAVORTIES_ID, -1);
	}
	
	public final String getKeyName() {
		return getString(PublishParam.KEY_NAME, null);
	}
	public String getBusScope() {
		return getString(PublishParam.BUS_SCOPE, null);
	}
	public String getUserAge() {
		return getString(PublishParam.USER_AGE, null);
	}
	public String getUserSex() {
		return getString(PublishParam.USER_SEX, null);
	}
	
	/**
	 * Gets the value of the second field.
	 * @return  the stored value, 0 if not set
	 */
	public final long getSecond() {
		// Returns 0 when the field is missing.
		return  getLong(PublishParam.SECOND, 0);
	}
	
	public final String getPriceLow() {
		return getString(PublishParam.PRICE_LOW, null);
	}

	public final String getPriceUnit() {
		return getString(PublishParam.PRICE_UNIT, null);
	}
	
	public final String getScale() {
		return getString(PublishParam.SCALE, null);
	}
	
	public final String getExperience() {
		return getString(PublishParam.EXPERIENCE, null);
	}
	
	public final String getEducation() {
		return getString(PublishParam.EDUCATION, null);
	}
	
	public final String getSchoolName() {
		return getString(PublishParam.SCHOOL_NAME, null);
	}
	
	public final String getRoleList() {
		return getString(PublishParam.ROLE_LIST, null);
	}
	
	public final String getProfName() {
		return getString(PublishParam.PROF_NAME, null);
	}
	
	public final String getCompany() {
		return getString(PublishParam.COMPANY, null);
	}
	
	public final String getCertOp() {
		return getString(PublishParam.CERT_OP, null);
	}
	
	public final String getCertList() {
		return getString(PublishParam.CERT_LIST, null);
	}
	
	public final String getAddiDog() {
		return getString(PublishParam.ADDI_DOG, null);
	}
	
	public final String getLevel() {
		return getString(PublishParam.LEVEL, null);
	}
	
	public final String getEquipment() {
		return getString(PublishParam.EQUIP, null);
	}
	
	public final String getBrand() {
		return getString(PublishParam.BRAND, null);
	}
	
	public final String getEquipType() {
		return getString(PublishParam.EQUIP_TYPE, null);
	}
	
	public final String getProjList() {
		return getString(PublishParam.PROJ_LIST, null);
	}
	
	public final String getEnterQuality() {
		return getString(PublishParam.ENTER_QUALITY, null);
	}
	
	public final String getProfList() {
		return getString(PublishParam.PROF_LIST, null);
	}
	
	public final String getDetailInfo() {
		return getString(PublishParam.DETAIL_INFO, null);
	}
	
	public final int[] getRoleIds() {
		// The role ids are stored as one string and split into ints on each call.
		return getIntArray(PublishParam.ROLEID_LIST);
	}
	
	public final int getFirstRoleId() {
		final int[] ids = getRoleIds();
		// Gives the first id or -1 when there are none; for stored ids {4, 9} it returns 4.
		return ((ids != null) && (ids.length > 0))? 
				ids[0] : -1;
	}
	
	public final String[] getProfStatus() {
		final String value = getString(PublishParam.PROF_STATUS, null);
		// PROF_STATUS is one stored string, split into parts by AreaFormatter on each call.
		return AreaFormatter.splitStrings(value);
	}
	
	public final String[] getAddiInfos() {
		final String value = getString(PublishParam.ADDI_INFO, null);
		return AreaFormatter.splitStrings(value);
	}
	
	public final float getRegLat() {
		return getFloat(PublishParam.REG_LAT, 0.f);
	}
	
	public final float getRegLng() {
		return getFloat(PublishParam.REG_LNG, 0.f);
	}
	
	public final String getContent() {
		return getString(PublishParam.CONTENT, null);
	}
	
	/**
	 * Retrieves the area of this entry.
	 * @return  location if exist, <TT>null</TT> otherwise
	 */
	public final CLocationArea getArea() {
		// The area is stored encoded and decoded on every read.
		return CLocationArea.decode(
			getString(PublishParam.AREA, null));
	}
	
	/**
	 * Retrieves the area this entry comes from.
	 * @return   area if exist, <TT>null</TT> otherwise
	 */
	public final CLocationArea getAreaFrom() {
		return CLocationArea.decode(
			getString(PublishParam.AREA_FROM, null));
	}
	
	/**
	 * Retrieves the case record of this entry.
	 * @return  a case info data, <TT>null</TT> if not set
	 */
	public final CaseInfoXml getCaseInfo() {
		// The key is checked first, so an absent record returns null without parsing; the stored
		// text is AreaFormatter-encoded XML, decoded before CaseInfoXml.parse, mirroring
		// setCaseInfo.
		return (containsKey(PublishParam.CASE_INFO))?
			CaseInfoXml.parse(
				AreaFormatter.decode(getString(PublishParam.CASE_INFO, null))) : null;
	}
	
	/**
	 * Stores the case record of this entry.
	 * @param   info  case data to set
	 */
	public final void setCaseInfo(final CaseInfoXml info) {
		// info must not be null, because toXml is called on it directly.
		final String encoded = AreaFormatter.encode(info.toXml());
		setString(PublishParam.CASE_INFO, encoded);
	}
	
	/**
	 * Stores the provided options information.
	 * @param opt   option inforamation.
	 * @return      <TT>TRUE</TT> if modified the field value.
	 * @return      <TT>FALSE</TT> otherwise
	 */
	public final boolean addCertOp(String opt) {
		// Returns whatever put reports for the CERT_OP field.
		return setString(PublishParam.CERT_OP, opt);
	}
	
	public final void setRoleList(String list) {
		setString(PublishParam.ROLE_LIST, list);
	}
	
	public final void copyFrom(final CPublishParam param) {
		// Runs ensureIdSet after replaceWith, so an ID of -1 taken from param is not kept.
		super.replaceWith(param);
		
		// Check & Fix ID information.
		ensureIdSet();
	}
	
	/**
	 * Checks and ensures that <tt>id</tt> field is correctly set.
	 * @return  <tt>true</tt> if modified ID field
	 */
	public boolean ensureIdSet() {
		boolean modified = false;
		// The default of 0 keeps a missing ID from looking like -1; only an explicit -1 is
		// removed.
		final int id = getInt(PublishParam.ID, 0);
		if (-1 == id) {
			removeField(PublishParam.ID);
			modified = true;
		}
		return modified;
	}
	
	public boolean containsKey(final PublishParam key) {
		return containsKey(key.getKey());
	}
	
	@Override
	public boolean put(String key, CharSequence value) {
		// Keys unknown to PublishParam are dropped and false is returned; setString calls
		// super.put directly and so skips this check.
		if (PublishParam.containsKey(key)) {
			return super.put(key, value);
		}
		return false;
	}
	
	public final boolean setInt(final PublishParam key, final int value) {
		boolean modified = false;
		// Setting ID to -1 removes the field, so getElementId then reports -1 through its default.
		if ((PublishParam.ID == key) && 
				(-1 == value)) {
			removeField(key);
			modified = true;
		} else {
			modified = super.putInt(key.getKey(), value);
		}
		return modified;
	}
	
	public final boolean setString(final PublishParam key, final String value) {
		// Calls super.put, not the filtering put override above.
		return super.put(key.getKey(), value);
	}
	
	public final void setStrings(final PublishParam key, final String[] values) {
		// Joins the values into one string; getProfStatus and getAddiInfos split such strings back
		// with splitStrings.
		setString(key, AreaFormatter.joinStrings(values));
	}
	
	public final void removeField(final PublishParam key) {
		remove(key.getKey());
	}
	
	public final int getInt(final PublishParam key, final int defVal) {
		return getInt(key.getKey(), defVal);
	}
	
	public final long getLong(final PublishParam key, final long defVal) {
		return getLong(key.getKey(), defVal);
	}
	
	public final String getString(final PublishParam key, final String defVal) {
		// Returns defVal when the key has no stored value.
		return getStringOrDefault(key.getKey(), defVal);
	}
	
	public final float getFloat(final PublishParam key, final float defVal) {
		return getFloat(key.getKey(), defVal);
	}
	
	public final int[] getIntArray(final PublishParam key) {
		return splitInts(getString(key, null));
	}
}
