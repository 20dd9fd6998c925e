package com.bridenix.bee.data.part;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract base of parcelable {@link ElementData} objects backed by a map.
 */
public abstract class CElementInfo implements Parcelable, ElementData {
	/**
	 * One empty map per instance; the reference is final and never replaced.
	 */
	private final Map attributes    = new HashMap();
	
	public CElementInfo() {
		super();
	}
}
