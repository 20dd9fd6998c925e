package com.bridenix.bee.data.webxml.param.query;

import com.bridenix.bee.data.location.CLocationArea;
import com.bridenix.bee.data.publish.PublishParam;

/**
 * A services or needs list query (wire shape: {@link CQueryDataParam}); extra keys <tt>keyword</tt>
 * (contained in the name, contact, type or text of an entry) and <tt>onlyMine</tt> (Y: the session user's own).
 */
public abstract class CQueryPublishParam extends CQueryDataParam {

	public static final String KEYWORD = "keyword";
	public static final String ONLY_MINE = "onlyMine";

	public void setOnlyMine(boolean onlyMine) {
		if (onlyMine) {
			put(ONLY_MINE, "Y");
		} else {
			remove(ONLY_MINE);
		}
	}

	public void setValues(PublishParam key, String[] values) {
		setStrings(key, values);
	}

	public void setKeyword(String keyword) {
		put(KEYWORD, keyword);
	}

	public void setParam(String name, String value) {
		put(name, value);
	}

	public CLocationArea getLocationArea() {
		return getArea();
	}

	public String getParamValue(String name) {
		return getString(name);
	}

	public void setPageSize(int size) {
		setCount(size);
	}

	public void setMinPageId(int first) {
		setStart(first);
	}

	public void setMaxPageId(int count) {
		setCount(count);
	}
}
