/*
 * Writes the publish parameters as XML under publishInfoWithBLOBs, in PublishParam enum order.
 */
package com.bridenix.bee.data.webxml.param;

import android.os.Parcelable;

import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.XmlWriter;

public class CServicesSubmitParam extends CPublishSubmitParam {

	public String toXml() {
		final StringBuffer buffer = new StringBuffer();
		XmlWriter.appendXmlHeader(buffer);
		XmlWriter.appendText(buffer, "<publishInfoWithBLOBs> ");
		for(PublishParam param : PublishParam.values()) {
			final String key = param.getKey();
			// Unlike CNeedsSubmitParam, any key that is present is written even when its value is
			// empty, and a null or empty value is written as a single space.
			if(containsKey(key)) {
				String value = getString(param, null);
				if(value==null || value.length()<=0)	value = " ";
				XmlWriter.appendElement(buffer, key, value);
			}
		}
		XmlWriter.appendText(buffer, "</publishInfoWithBLOBs>");
		return buffer.toString();
	}

	public static final Parcelable.Creator CREATOR = new ServicesSubmitParamCreator();
}
