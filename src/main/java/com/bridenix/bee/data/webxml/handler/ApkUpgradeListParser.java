/*
 * Turns an upgrade-list XML response into a CodedResult whose data is an ApkUpgradeList. It walks
 * the pull parser event by event itself rather than through tag callbacks. The root tag supplies
 * the timestamp and status code, and each apkUpgradeInfo element builds one ApkUpgrade and one
 * AddressInfo from its child tags. The upgrade is appended to the list when that element closes,
 * and tag names are compared ignoring case.
 */
package com.bridenix.bee.data.webxml.handler;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.upgrade.AddressInfo;
import com.bridenix.bee.data.upgrade.ApkUpgrade;
import com.bridenix.bee.data.upgrade.ApkUpgradeList;
import com.bridenix.bee.data.webxml.CodedResult;

public class ApkUpgradeListParser extends XmlBaseParser {
	
	@Override
	protected DataResponse parseDocument(XmlPullParser xpp) {
		// Stays null until a START_DOCUMENT event is seen, and is returned as it stands after any
		// caught exception, so callers may get null or a partly filled list.
		CodedResult ret = null;
		try {
			ApkUpgrade upgrade = null;
			AddressInfo info = null;
			ApkUpgradeList upgrades = null;
			
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tag = xpp.getName();
				
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					ret = new CodedResult();
					break;
					
				case XmlPullParser.START_TAG:
					if ("apkUpgradeList".equalsIgnoreCase(tag)) {
						CodedResult rr = ret;
						if (rr != null) {
							long timestamp = readStartTime(xpp);
							int code = readStatus(xpp);
							rr.setTimestamp(timestamp);
							rr.setCode(code);
							
							upgrades = new ApkUpgradeList();
							rr.setData(upgrades);
						}
					} else if ("apkUpgradeInfo".equalsIgnoreCase(tag)) {
						// Fresh objects are made for each element; the child-tag branches below do
						// nothing while these are null, that is, outside an apkUpgradeInfo.
						upgrade = new ApkUpgrade();
						info = new AddressInfo();
					} else if ("code".equalsIgnoreCase(tag)) {
						if (upgrade != null) {
							int code = readInt(xpp, 0);
							upgrade.getInfo().code = code;
						}
					} else if ("version".equalsIgnoreCase(tag)) {
						if (upgrade != null) {
							// nextText() leaves the parser on the matching END_TAG, so the
							// xpp.next() at the loop end moves past it and the END_TAG case never
							// sees these leaf tags.
							String version = xpp.nextText();
							upgrade.getInfo().version = version;
						}
					} else if ("name".equalsIgnoreCase(tag)) {
						if (info != null) {
							String name = xpp.nextText();
							info.name = name;
						}
					} else if ("file".equalsIgnoreCase(tag)) {
						if (info != null) {
							String file = xpp.nextText();
							info.file = file;
						}
					} else if ("url".equalsIgnoreCase(tag)) {
						if (info != null) {
							String url = xpp.nextText();
							info.url = url;
						}
					} else if ("notes".equalsIgnoreCase(tag)) {
						if (info != null) {
							String notes = xpp.nextText();
							info.notes = notes;
						}
					} else if ("MD5".equalsIgnoreCase(tag)) {
						if (info != null) {
							String md5 = xpp.nextText();
							info.md5 = md5;
						}
					}
					break;
					
				case XmlPullParser.END_TAG:
					// The address is attached before the upgrade is appended, and both references
					// are then cleared, so tags after the element cannot change an entry already
					// in the list.
					if ("apkUpgradeInfo".equalsIgnoreCase(tag)) {
						if (info != null && upgrade != null) {
							upgrade.setAddressInfo(info);
							info = null;
						}
						if (upgrades != null && upgrade != null) {
							upgrades.add(upgrade);
							upgrade = null;
						}
					}
					break;
					
				case XmlPullParser.END_DOCUMENT:
					if (upgrades != null && ret != null)
						ret.setData(upgrades);
					break;
				default:
					break;
				}
				
				eventType = xpp.next();
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
}
