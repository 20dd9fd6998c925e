package com.bridenix.bee.data.location;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 含下级地点的地点。
 */
public class CLocationList extends CLocationInfo implements Iterable<CLocationInfo> {

	private final ArrayList<CLocationInfo> items = new ArrayList<CLocationInfo>();

	/** 添加下级地点 */
	public void add(CLocationInfo info) {
		items.add(info);
	}

	public int size() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public Iterator<CLocationInfo> iterator() {
		return items.iterator();
	}
}
