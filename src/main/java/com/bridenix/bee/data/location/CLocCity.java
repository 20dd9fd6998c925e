package com.bridenix.bee.data.location;

/**
 * 城市
 */
public class CLocCity extends CLocationList {

	public CLocCity() {
		scope = LocationKind.CITY.getLabel();
	}
}
