/*
 * A fixed set of publish options, each carrying a display label that getLabel returns.
 */
package com.bridenix.bee.data.publish;

/**
 * Optional data of publish parameters.
 */
public enum PublishOption {
	
	NONE            ( ""      ),
	
	TRAVEL_ENABLE   ( "能出差" ),
	
	SITE_ENABLE     ( "可驻工地" ),
	
	AUDIT_ENABLE    ( "可对审" ),
	
	SOFTDOG_ENABLE  ( "自带软件狗" ),
	
	;
	
	private final String label;
	
	private PublishOption(String label) {
		this.label = label;
	}
	
	public final String getLabel() {
		return label;
	}
}
