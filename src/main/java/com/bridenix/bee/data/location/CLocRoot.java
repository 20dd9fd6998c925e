package com.bridenix.bee.data.location;

/**
 * 全部地名
 */
public class CLocRoot extends CLocationList {

	public CLocRoot() {
		scope = LocationKind.LIST.getLabel();
	}
}
