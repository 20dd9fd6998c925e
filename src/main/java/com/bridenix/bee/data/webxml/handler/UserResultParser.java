/*
 * Parses a user reply into a CodedResult whose data is a new CUsersInfo. Each start tag is offered
 * first to ResultParser, then matched against user. Any other tag is looked up as a UsersParamKey,
 * and its element text is written into that CUsersInfo.
 */
package com.bridenix.bee.data.webxml.handler;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.UsersParamKey;
import com.bridenix.bee.data.webxml.CodedResult;

import org.xmlpull.v1.XmlPullParser;

public class UserResultParser extends ResultParser {

	@Override
	protected boolean onEndDocument(DataResponse result, XmlPullParser parser) {
		return super.onEndDocument(result, parser);
	}

	@Override
	protected boolean parseStartTag(String name, DataResponse result, XmlPullParser parser) {
		boolean ret = false;
		// ResultParser returns true for resultInfo, counter, newId and status_info, so those names
		// never reach the user or key branches.
		if(super.parseStartTag(name, result, parser)) {
			ret = true;
		} else if("user".equals(name)) {
			CodedResult info = (CodedResult)result;
			if(info != null) {
				long time = readStartTime(parser);
				int code = readStatus(parser);
				info.setTimestamp(time);
				info.setCode(code);
			}
			ret = true;
		} else {
			try {
				// If the lookup throws IllegalArgumentException, the trace is printed and false is
				// returned. A found key counts as handled even when its text could not be read.
				UsersParamKey key = UsersParamKey.fromKey(name);
				CodedResult info = (CodedResult)result;
				CUsersInfo users  = info != null ? (CUsersInfo)info.getData() : null;
				if(users != null) {
					final String text = readText(parser);
					if(text!=null) {
						users.setString(key, text);
					}
				}
				ret = true;
			} catch(IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	protected DataResponse createResult(XmlPullParser parser) {
		CodedResult ret = new CodedResult();
		if(ret!=null) {
			ret.setData( new CUsersInfo() );
		}
		return ret;
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse result, XmlPullParser parser) {
		return super.parseEndTag(name, result, parser);
	}

}
