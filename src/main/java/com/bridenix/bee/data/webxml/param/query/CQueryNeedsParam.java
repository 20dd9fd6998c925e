package com.bridenix.bee.data.webxml.param.query;

import android.os.Parcelable;

/**
 * Needs list query, body root <tt>demandHallWithBLOBs</tt> (see {@link CQueryDataParam}); answered by
 * {@link com.bridenix.bee.data.webxml.handler.NeedsListResult}.
 */
public class CQueryNeedsParam extends CQueryPublishParam {

	public static final Parcelable.Creator CREATOR = new QueryParamCreator(CQueryNeedsParam.class);

	@Override
	protected String getRootName() {
		return "demandHallWithBLOBs";
	}

	/** Page <tt>index</tt> of the page size set before. */
	public void setPageIndex(int index) {
		setStart(index * getCount());
	}

	/** The category picked on the needs page: the needs are filtered by its name, the keyword. */
	public String getCategoryName() {
		return getParamValue(KEYWORD);
	}
}
