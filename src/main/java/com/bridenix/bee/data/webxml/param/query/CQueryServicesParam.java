package com.bridenix.bee.data.webxml.param.query;

import android.os.Parcelable;

import com.bridenix.bee.data.CDataParam;
import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.publish.PublishParam;

/**
 * Services list query, body root <tt>publishInfoWithBLOBs</tt> (see {@link CQueryDataParam}); answered by
 * {@link com.bridenix.bee.data.webxml.handler.ServicesListResult}.
 */
public class CQueryServicesParam extends CQueryPublishParam {

	public static final Parcelable.Creator CREATOR = new QueryParamCreator(CQueryServicesParam.class);

	public void setTypeName(String name) {
		setString(PublishParam.TYPE, name);
	}

	public void setSubcategoryId(int typeId) {
		setTypeId(typeId);
	}

	public void setCity(CLocCity city) {
		setLocation(city);
	}

	public void setDataParam(CDataParam param) {
		putAll(param);
	}

	public void setLimit(int limit) {
		setCount(limit);
	}

	public void setStartIndex(int index) {
		setStart(index);
	}

	/** The total of matching entries, <tt>counter</tt> of the last answer when it was recorded here. */
	public int getTotalCount() {
		return getInt("counter", 0);
	}
}
