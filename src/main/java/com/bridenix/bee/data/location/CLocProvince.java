package com.bridenix.bee.data.location;

/**
 * 省份
 */
public class CLocProvince extends CLocationList {

	public CLocProvince() {
		scope = LocationKind.PROVINCE.getLabel();
	}
}
