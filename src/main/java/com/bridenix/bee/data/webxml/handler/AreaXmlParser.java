package com.bridenix.bee.data.webxml.handler;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.location.CLocDistrict;
import com.bridenix.bee.data.location.CLocProvince;
import com.bridenix.bee.data.location.CLocRoot;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.CLocationList;
import com.bridenix.bee.data.location.LocationKind;
import com.bridenix.bee.data.webxml.CodedResult;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * 地名列表，结果数据为 CLocRoot：
 * <pre>
 * &lt;list status="0" startTime="0"&gt;
 *   &lt;province id="44" name="广东省" sortKey="guangdong" lat="23.13" lng="113.26"&gt;
 *     &lt;city id="4403" name="深圳市" sortKey="shenzhen" lat="22.54" lng="114.06"&gt;
 *       &lt;District id="440304" name="福田区" sortKey="futian" lat="22.52" lng="114.05"/&gt;
 *     &lt;/city&gt;
 *   &lt;/province&gt;
 * &lt;/list&gt;
 * </pre>
 */
public class AreaXmlParser extends ResultParser {

	private final ArrayList<CLocationInfo> stack = new ArrayList<CLocationInfo>();

	@Override
	protected boolean parseStartTag(String name, DataResponse result, XmlPullParser parser) {
		CLocationInfo node = null;
		if (LocationKind.LIST.getLabel().equals(name)) {
			CodedResult info = (CodedResult) result;
			info.setTimestamp(readStartTime(parser));
			info.setCode(readStatus(parser));
			node = new CLocRoot();
			info.setData(node);
		} else if (LocationKind.PROVINCE.getLabel().equals(name)) {
			node = new CLocProvince();
		} else if (LocationKind.CITY.getLabel().equals(name)) {
			node = new CLocCity();
		} else if (LocationKind.DISTRICT.getLabel().equals(name)) {
			node = new CLocDistrict();
		} else {
			return super.parseStartTag(name, result, parser);
		}
		final CLocationInfo up = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		node.set(up, (int) number(parser, "id", -1), parser.getAttributeValue(null, "name"),
				parser.getAttributeValue(null, "sortKey"), (float) number(parser, "lat", 0), (float) number(parser, "lng", 0));
		if (up instanceof CLocationList) {
			((CLocationList) up).add(node);
		}
		stack.add(node);
		return true;
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse result, XmlPullParser parser) {
		if (!stack.isEmpty() && (LocationKind.LIST.getLabel().equals(name) || LocationKind.PROVINCE.getLabel().equals(name)
				|| LocationKind.CITY.getLabel().equals(name) || LocationKind.DISTRICT.getLabel().equals(name))) {
			stack.remove(stack.size() - 1);
			return true;
		}
		return super.parseEndTag(name, result, parser);
	}

	private static double number(XmlPullParser parser, String key, double defVal) {
		final String text = parser.getAttributeValue(null, key);
		try {
			return (null != text) ? Double.parseDouble(text) : defVal;
		} catch (NumberFormatException e) {
			return defVal;
		}
	}
}
