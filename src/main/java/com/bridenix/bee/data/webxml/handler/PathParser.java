/*
 * Parses an XML reply into a MessageResult. The text of a pathName element is stored as message2,
 * and every other start tag goes to ResultParser's handling. The end-document and end-tag
 * overrides only pass the call to the parent.
 */
package com.bridenix.bee.data.webxml.handler;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.webxml.MessageResult;

import org.xmlpull.v1.XmlPullParser;

public class PathParser extends ResultParser {

	@Override
	protected boolean onEndDocument(DataResponse result, XmlPullParser parser) {
		return super.onEndDocument(result, parser);
	}

	@Override
	protected boolean parseStartTag(String name, DataResponse result, XmlPullParser parser) {
		boolean ret = false;
		// The cast depends on createResult below returning a MessageResult.
		if("pathName".equals(name)) {
			String message2 = readText(parser);
			((MessageResult)result).setMessage2(message2);
			ret = true;
		}
		else {
			ret = super.parseStartTag(name, result, parser);
		}
		return ret;
	}

	@Override
	protected DataResponse createResult(XmlPullParser parser) {
		return new MessageResult();
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse result, XmlPullParser parser) {
		return super.parseEndTag(name, result, parser);
	}

}
