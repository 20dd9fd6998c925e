/*
 * Builds a CodedResult whose data is an ElementGroup2 root from a category list. Each categoryInfo
 * opens a CategoryGroup attached to the root, and each typeInfo inside it opens a Category
 * attached to that group. The name, id and action tags fill whichever node is open. categoryList
 * and currentCategory carry this state between start tags, and parseEndTag clears them when their
 * tags close, so field tags outside those elements are ignored.
 */
package com.bridenix.bee.data.webxml.handler;

import org.xmlpull.v1.XmlPullParser;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.CategoryGroup;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.element.ElementList;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.webxml.CodedResult;

public class CategoryHandler extends ResultParser {

	private ElementGroup2 mainView = null;

	private CategoryGroup categoryList = null;

	private Category currentCategory = null;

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

	/**
	 * Maps an action word to an action string, ignoring case: "Show" gives the SHOW action,
	 * "RESEARCH" gives the SCH action, and any other word, or null, gives null.
	 */
	private String toActionUri(String act) {
		return "show".equalsIgnoreCase(act) ? "com.bridenix.bee.action.SHOW" : "research"
				.equalsIgnoreCase(act) ? "com.bridenix.bee.action.SCH" : null;
	}

	/**
	 * 0 is the fallback value passed to readIntAttribute, both for colMax here and for rowMax
	 * below.
	 */
	private int parseColMax(XmlPullParser parser) {
		return readIntAttribute("colMax", parser, 0);
	}

	private int parseRowMax(XmlPullParser parser) {
		return readIntAttribute("rowMax", parser, 0);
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
		if ("mainViewList".equals(tag)) {
			CodedResult cResp = (CodedResult) result;
			if (cResp != null) {
				long timestamp = readStartTime(parser);
				int status = readStatus(parser);
				cResp.setTimestamp(timestamp);
				cResp.setCode(status);
			}
		} else if ("categoryInfo".equals(tag)) {
			int colMax = parseColMax(parser);
			int rowMax = parseRowMax(parser);
			categoryList = new CategoryGroup();
			categoryList.setMultiple(colMax);
			categoryList.setCount(rowMax);
			// mainView exists only after createResult has run; before that the group is left
			// unattached.
			attachIfMatches(categoryList, mainView);
		} else if ("category".equals(tag)) {
			assert (categoryList != null);
			if (categoryList != null) {
				String name = readText(parser);
				categoryList.setName(name);
			}
		} else if ("typeInfo".equals(tag)) {
			currentCategory = new Category();
			// Every Category starts with the SELECT action. A later action tag replaces it, and a
			// word that toActionUri does not know replaces it with null.
			currentCategory.setPhotoPath("com.bridenix.bee.action.SELECT");
			// A typeInfo outside categoryInfo finds categoryList null, so the Category is created
			// but not attached.
			attachIfMatches(currentCategory, categoryList);
		} else if ("type".equals(tag)) {
			assert (currentCategory != null);
			if (currentCategory != null) {
				String name = readText(parser);
				currentCategory.setName(name);
			}
		} else if ("typeId".equals(tag)) {
			assert (currentCategory != null);
			if (currentCategory != null) {
				int id = readInt(parser, -1);
				currentCategory.setType(id);
			}
		} else if ("action".equals(tag)) {
			if (currentCategory != null) {
				String act = readText(parser);
				String action = toActionUri(act);
				currentCategory.setPhotoPath(action);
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
		}
		return result;
	}

	@Override
	protected boolean parseEndTag(String tag, DataResponse result,
			XmlPullParser parser) {
		boolean handled = true;
		if ("categoryInfo".equals(tag)) {
			// Clearing the open nodes when their tags close keeps later field tags from writing
			// into an entry that has already ended.
			categoryList = null;
		} else if ("typeInfo".equals(tag)) {
			currentCategory = null;
		} else {
			handled = super.parseEndTag(tag, result, parser);
		}

		return handled;
	}
}
