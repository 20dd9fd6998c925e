package com.bridenix.bee.data.location;

/**
 * 区县
 */
public class CLocDistrict extends CLocationInfo {

	public CLocDistrict() {
		scope = LocationKind.DISTRICT.getLabel();
	}
}
