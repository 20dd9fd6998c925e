/*
 * Writes the publish parameters as an XML document under demandHallWithBLOBs. It writes one
 * element per PublishParam in enum order and leaves out any whose value is null or empty.
 */
package com.bridenix.bee.data.webxml.param;

import android.os.Parcelable;

import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.XmlWriter;

public class CNeedsSubmitParam extends CPublishSubmitParam {

	public String toXml() {
		final StringBuffer buffer = new StringBuffer();
		XmlWriter.appendXmlHeader(buffer);
		XmlWriter.appendText(buffer, "<demandHallWithBLOBs> ");
		for(PublishParam param : PublishParam.values()) {
			final String key = param.getKey();
			String value = getString(param, null);
			if(value!=null && value.length()>0) {
				XmlWriter.appendElement(buffer, key, value);
			}
		}
		XmlWriter.appendText(buffer, "</demandHallWithBLOBs>");
		return buffer.toString();
	}

	/**
	 * Parcelable creator that rebuilds instances through NeedsSubmitParamCreator.
	 */
	public static final Parcelable.Creator CREATOR = new NeedsSubmitParamCreator();

}
