/*
 * Maps the power flag to its stored string, "Y" for on and "N" for off.
 */
package com.bridenix.bee.data.publish;

public enum PowerSwitch {
	POWER_OFF("N"),
	POWER_ON("Y");
	
	private final String value;
	private PowerSwitch(String value) {
		this.value = value;
	}
	public final String getValue() { return value; }
	
	/**
	 * Any value that matches no constant, including null, falls back to POWER_OFF instead of
	 * throwing.
	 */
	public static PowerSwitch fromValue(String value) {
		for (int i = 0; i < values().length; ++i) {
			if (values()[i].getValue().equals(value)) return values()[i];
		}
		return POWER_OFF;
	}
}
