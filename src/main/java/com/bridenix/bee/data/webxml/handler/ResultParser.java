/*
 * Parses a coded server reply into a CodedResult, which XmlBaseParser creates through createResult
 * and then fills tag by tag. The resultInfo, counter and newId elements are read into the result's
 * fields. Any other start tag goes to XmlBaseParser's status_info handling.
 */
package com.bridenix.bee.data.webxml.handler;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.webxml.CodedResult;

import org.xmlpull.v1.XmlPullParser;

public class ResultParser extends XmlBaseParser {

	@Override
	protected boolean onEndDocument(DataResponse result, XmlPullParser parser) {
		return super.onEndDocument(result, parser);
	}

	@Override
	protected boolean parseStartTag(String name, DataResponse result, XmlPullParser parser) {
		// Starts as true, so the three names handled here report success; only the fallback branch
		// can return false.
		boolean ret = true;
		if("resultInfo".equals(name)) {
			CodedResult info = (CodedResult)result;
			if(info != null) {
				// resultInfo is read from its startTime and status attributes, each 0 when missing
				// or not a number, so its child elements still arrive as separate start tags.
				long time = readStartTime(parser);
				int code = readStatus(parser);
				info.setTimestamp(time);
				info.setCode(code);
			}
		} else if("counter".equals(name)) {
			// Counter text that is not a number is reported as -2 and stored as 0.
			int counter = readInt(parser, 0);
			((CodedResult)result).setCode2(counter);
		}
		else if("newId".equals(name)) {
			int newId = readInt(parser, 0);
			((CodedResult)result).setType(newId);
		}
		else {
			ret = super.parseStartTag(name, result, parser);
		}
		return ret;
	}

	@Override
	protected DataResponse createResult(XmlPullParser parser) {
		return new CodedResult();
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse result, XmlPullParser parser) {
		return super.parseEndTag(name, result, parser);
	}

}
