package com.bridenix.bee.data.location;

import com.bridenix.bee.data.part.ElementData;

/**
 * 地名树中的一个地点。
 */
public class CLocationInfo extends CLocationParam implements ElementData {

	protected CLocationInfo parent = null;
	protected String sortKey = null;

	public CLocationInfo getParent() {
		return parent;
	}

	/** 拼音排序键 */
	public String getSortKey() {
		return sortKey;
	}

	/** 设置名称、排序键及坐标，省市区名称取自上级，再填上本级的名称 */
	public void set(CLocationInfo up, int id, String name, String sortKey, float lat, float lng) {
		this.parent = up;
		this.id = id;
		this.name = name;
		this.sortKey = sortKey;
		this.latitude = lat;
		this.longitude = lng;
		if (null != up) {
			province = up.province;
			city = up.city;
			district = up.district;
		}
		if (LocationKind.PROVINCE.getLabel().equals(scope)) {
			province = name;
		} else if (LocationKind.CITY.getLabel().equals(scope)) {
			city = name;
		} else if (LocationKind.DISTRICT.getLabel().equals(scope)) {
			district = name;
		}
	}

	@Override
	public int getElementId() {
		return id;
	}

	@Override
	public String getType() {
		return scope;
	}

	@Override
	public String getPicUrl() {
		return null;
	}
}
