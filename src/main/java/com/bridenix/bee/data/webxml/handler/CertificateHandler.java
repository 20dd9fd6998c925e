/*
 * Builds a CodedResult from a certificate list, with an ElementGroup2 root holding one TypeGroup
 * set to multiple 2 that receives one ElementType per certificate entry. The same tag name marks
 * both the entry and its name, so inCertificate flips on each certificate start tag. The first,
 * third and later odd-numbered tags append a new ElementType, the even-numbered ones set the name
 * of the entry just opened, and id tags set its type.
 */
package com.bridenix.bee.data.webxml.handler;

import org.xmlpull.v1.XmlPullParser;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.element.ElementList;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.webxml.CodedResult;

public class CertificateHandler extends ResultParser {

	private ElementGroup2 mainView = null;

	private TypeGroup groupNode = null;

	private ElementType brandNode = null;

	private boolean inCertificate = false;

	/**
	 * Appends and sets the parent only when appendChild succeeds; null arguments return false.
	 */
	private boolean attachIfMatches(Element node, ElementList target) {
		assert (node != null);
		assert (target != null);

		boolean result = false;
		if (node != null && target != null) {
			result = target.appendChild(node);
			if (result) {
				node.setParent(target);
			}
		}

		return result;
	}

	@Override
	protected boolean onEndDocument(DataResponse result, XmlPullParser parser) {
		boolean handled = super.onEndDocument(result, parser);
		return handled;
	}

	@Override
	protected boolean parseStartTag(String tag, DataResponse result,
			XmlPullParser parser) {
		boolean handled = true;
		if ("certificateList".equals(tag)) {
			CodedResult cResp = (CodedResult) result;
			if (cResp != null) {
				long timestamp = readStartTime(parser);
				int status = readStatus(parser);
				cResp.setTimestamp(timestamp);
				cResp.setCode(status);
			}
		} else if ("certificate".equals(tag)) {
			assert (groupNode != null);
			// the outer "certificate" tag opens an entry, the nested one holds its name
			inCertificate = !inCertificate;
			// The parity holds only when each entry carries exactly one nested certificate tag. An
			// entry without one makes the next entry's opening tag be read as a name.
			if (inCertificate) {
				brandNode = new ElementType();
				attachIfMatches(brandNode, groupNode);
			} else if (brandNode != null) {
				String brandName = readText(parser);
				brandNode.setName(brandName);
			}
		} else if ("id".equals(tag)) {
			assert (brandNode != null);

			if (brandNode != null) {
				int id = readInt(parser, -1);
				brandNode.setType(id);
			}
		} else {
			handled = super.parseStartTag(tag, result, parser);
		}

		return handled;
	}

	@Override
	protected DataResponse createResult(XmlPullParser parser) {
		CodedResult result = new CodedResult();
		if (result != null) {
			assert (mainView == null);

			mainView = new ElementGroup2();
			result.setData(mainView);

			groupNode = new TypeGroup();
			groupNode.setMultiple(2);
			attachIfMatches(groupNode, mainView);
		}
		return result;
	}

	@Override
	protected boolean parseEndTag(String tag, DataResponse result,
			XmlPullParser parser) {
		boolean handled = super.parseEndTag(tag, result, parser);
		return handled;
	}
}
