/*
 * Base for user requests: it copies fields from a CUsersInfo and writes them as XML under a user
 * element.
 */
package com.bridenix.bee.data.webxml.param;

import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.CUsersParam;
import com.bridenix.bee.data.users.UsersParamKey;
import com.bridenix.bee.data.webxml.SubmitParam;
import com.bridenix.bee.data.webxml.XmlWriter;

public class CUserSubmitParam extends CUsersParam implements SubmitParam {

	public void fillFromInfo(CUsersInfo info) {
		assignFrom(info);
	}

	public String toUserXml() {
		final StringBuffer buffer = new StringBuffer();
		XmlWriter.appendXmlHeader(buffer);
		XmlWriter.appendText(buffer, "<user>\r\n");

		final UsersParamKey arKey[] = UsersParamKey.values();
		// Keys follow UsersParamKey enum order, null or empty values are skipped, and each written
		// element ends with CRLF.
		for(UsersParamKey eKey : arKey) {
			final String key = eKey.getKey();
			String szVal = getStringOrDefault(key, null);
			if(szVal!=null && szVal.length()>0) {
				XmlWriter.appendElement(buffer, key, szVal);
				XmlWriter.appendText(buffer, "\r\n");
			}
		}
		XmlWriter.appendText(buffer, "</user>");
		return buffer.toString();
	}
	
}
