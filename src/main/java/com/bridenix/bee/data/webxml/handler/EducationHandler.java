/*
 * Reads an education list into a CodedResult holding an ElementGroup2 root and one TypeGroup of
 * multiple 4. Each education start tag appends a new ElementType, which stays in educationNode
 * until the next one opens. The type tag names it and the id tag sets its type id. The list tag
 * copies the start time and status onto the result, and other tags go to ResultParser.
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

public class EducationHandler extends ResultParser {

	private ElementGroup2 mainView = null;

	private TypeGroup groupNode = null;

	private ElementType educationNode = null;

	/**
	 * The parent is set only after appendChild succeeds, so a refused node's parent is left
	 * unchanged; null arguments return false.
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
	protected boolean parseStartTag(String tag, DataResponse result,
			XmlPullParser parser) {
		boolean handled = true;
		if ("educationList".equals(tag)) {
			// The cast relies on createResult having produced the result; a null result skips the
			// header fields.
			CodedResult cResp = (CodedResult) result;
			if (cResp != null) {
				long timestamp = readStartTime(parser);
				int status = readStatus(parser);
				cResp.setTimestamp(timestamp);
				cResp.setCode(status);
			}
		} else if ("education".equals(tag)) {
			assert (groupNode != null);

			educationNode = new ElementType();
			attachIfMatches(educationNode, groupNode);
		} else if ("type".equals(tag)) {
			assert (educationNode != null);

			if (educationNode != null) {
				String education = readText(parser);
				educationNode.setName(education);
			}
		} else if ("id".equals(tag)) {
			assert (educationNode != null);

			if (educationNode != null) {
				int id = readInt(parser, -1);
				educationNode.setType(id);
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
			// With assertions enabled, a second createResult on the same instance fails here,
			// because mainView is never reset.
			assert (mainView == null);

			mainView = new ElementGroup2();
			result.setData(mainView);

			groupNode = new TypeGroup();
			groupNode.setMultiple(4);
			attachIfMatches(groupNode, mainView);
		}
		return result;
	}

	@Override
	protected boolean onEndDocument(DataResponse result, XmlPullParser parser) {
		boolean handled = super.onEndDocument(result, parser);
		return handled;
	}

	@Override
	protected boolean parseEndTag(String tag, DataResponse result,
			XmlPullParser parser) {
		boolean handled = super.parseEndTag(tag, result, parser);
		return handled;
	}
}
