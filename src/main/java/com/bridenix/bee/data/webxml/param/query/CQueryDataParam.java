package com.bridenix.bee.data.webxml.param.query;

import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.XmlWriter;

import java.util.Iterator;
import java.util.Map.Entry;

/**
 * Base of the list queries: a {@link CPublishInfo} whose fields are the filters, plus query-only keys
 * (paging, keyword...) that {@link com.bridenix.bee.data.publish.CPublishParam#put} would drop.
 * Wire shape (the request body, see {@link #toQueryString()}): the same element list as the submit XML,
 * every non-empty field one element, values XML-escaped, paging as <tt>start</tt> (first item, 0-based) and
 * <tt>count</tt> (items wanted; absent = all):
 * <pre>
 * &lt;?xml version="1.0" encoding="UTF-8" standalone="yes"?&gt;&lt;publishInfoWithBLOBs&gt;&lt;categoryId&gt;14&lt;/categoryId&gt;
 *   &lt;typeId&gt;151&lt;/typeId&gt;&lt;area&gt;广东省,深圳市,&lt;/area&gt;&lt;userId&gt;12&lt;/userId&gt;&lt;keyword&gt;..&lt;/keyword&gt;
 *   &lt;onlyMine&gt;Y&lt;/onlyMine&gt;&lt;start&gt;0&lt;/start&gt;&lt;count&gt;50&lt;/count&gt;&lt;/publishInfoWithBLOBs&gt;
 * </pre>
 * Needs use the root <tt>demandHallWithBLOBs</tt>. A <tt>categoryId</tt>/<tt>typeId</tt> of 0 means all;
 * <tt>area</tt> matches every entry whose area holds its parts; other elements must be contained in the entry's.
 */
public abstract class CQueryDataParam extends CPublishInfo {

	public static final String START = "start";
	public static final String COUNT = "count";

	@Override
	public boolean put(String key, CharSequence value) {
		getMap().put(key, value);
		return true;
	}

	public void setUserId(int userId) {
		setInt(PublishParam.USER_ID, userId);
	}

	public void setStart(int start) {
		putInt(START, start);
	}

	public int getStart() {
		return getInt(START, 0);
	}

	public void setCount(int count) {
		putInt(COUNT, count);
	}

	public int getCount() {
		return getInt(COUNT, 0);
	}

	/** Root element of the request body. */
	protected String getRootName() {
		return "publishInfoWithBLOBs";
	}

	/** The request body of the list query. */
	public String toQueryString() {
		final StringBuffer buffer = new StringBuffer();
		XmlWriter.appendXmlHeader(buffer);
		XmlWriter.appendText(buffer, "<" + getRootName() + ">");
		for (Iterator it = getMap().entrySet().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			final Object value = entry.getValue();
			if (value != null && value.toString().length() > 0) {
				XmlWriter.appendElement(buffer, (String) entry.getKey(), AreaFormatter.escapeXml(value.toString()));
			}
		}
		XmlWriter.appendText(buffer, "</" + getRootName() + ">");
		return buffer.toString();
	}
}
