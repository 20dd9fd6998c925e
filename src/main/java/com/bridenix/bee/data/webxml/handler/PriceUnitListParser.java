/*
 * Builds categories of price units from a price-unit response. createResult makes the
 * ElementGroup2 root, each categoryId selects or creates a TypeGroup in it, and each unit becomes
 * an ElementType linked into its category. The current category, item and fill flag live in
 * fields, so the start-tag callbacks share state across the whole document.
 */
package com.bridenix.bee.data.webxml.handler;

import org.xmlpull.v1.XmlPullParser;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.element.ElementList;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.webxml.CodedResult;

/**
 * <xmp>
 *    <priceUnitList>
 *        <priceUnit>
 *          <categoryId>..</categoryId>
 *          <priceUnit>
 *              <id>..</id>
 *              <unitName>..</unitName>
 *          </priceUnit>
 *        </priceUnit>
 *        ...
 *    </priceUnitList>
 * </xmp>
 */
public class PriceUnitListParser extends ResultParser {
	
	private ElementGroup2 categories = null;
	private TypeGroup category = null;
	private ElementType item = null;
	/**
	 * Becomes true once the current item has received an id or a unit name; it decides whether the
	 * next priceUnit start tag begins a new item.
	 */
	private boolean bItemFilled = false;
	
	@Override
	protected boolean onEndDocument(DataResponse r, XmlPullParser xpp) {
		return super.onEndDocument(r, xpp);
	}

	private boolean linkChild(Element child, ElementList parent) {
		assert(child != null);
		assert(parent != null);
		boolean ret = false;
		if (child != null && parent != null && parent.appendChild(child)) {
			child.setParent(parent);
			ret = true;
		}
		return ret;
	}
	
	/**
	 * New groups are appended to the root at once, which needs createResult to have run.
	 */
	private TypeGroup newCategory(int categoryId) {
		TypeGroup category = new TypeGroup();
		category.setType(categoryId);
		category.setMultiple(1);
		linkChild(category, categories);
		return category;
	}
	
	@Override
	protected boolean parseStartTag(String name, DataResponse r, XmlPullParser xpp) {
		boolean bSkipThis = true;
		if ("priceUnitList".equals(name)) {
			CodedResult rr = (CodedResult)r;
			if (rr != null) {
				long timestamp = readStartTime(xpp);
				int code = readStatus(xpp);
				rr.setTimestamp(timestamp);
				rr.setCode(code);
			}
		} else if ("categoryId".equals(name)) {
			int categoryId = readInt(xpp, -1);
			// Reuses the current group when the id repeats, otherwise looks it up in the root and
			// creates it only if it is missing.
			if (category == null) {
				category = newCategory(categoryId);
			} else if (category.getElementId() != categoryId) {
				category = categories.getTypeGroup(categoryId);
				if (category == null)
					category = newCategory(categoryId);
			}
			
			// An item that already has a parent is not linked again.
			if (item != null && item.getParent() == null)
				linkChild(item, category);
		} else if ("priceUnit".equals(name)) {
			assert(category != null);
			// Example: the outer <priceUnit> creates an item with the flag false, and the nested
			// <priceUnit> finds the flag still false and keeps that item. id and unitName then set
			// the flag, so the next outer <priceUnit> starts a fresh item.
			if (item == null || bItemFilled) {
				item = new ElementType();
				bItemFilled = false;
			}
		} else if ("unitName".equals(name)) {
			assert(item != null);
			if (item != null) {
				String itemName = readText(xpp);
				item.setName(itemName);
				bItemFilled = true;
			}
		} else if ("id".equals(name)) {
			assert(item != null);
			if (item != null) {
				int id = readInt(xpp, -1);
				item.setType(id);
				bItemFilled = true;
			}
		} else {
			bSkipThis = super.parseStartTag(name, r, xpp);
		}
		return bSkipThis;
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse r, XmlPullParser xpp) {
		return super.parseEndTag(name, r, xpp);
	}

	@Override
	protected DataResponse createResult(XmlPullParser xpp) {
		CodedResult ret = new CodedResult();
		if (ret != null) {
			assert(categories == null);
			categories = new ElementGroup2();
			ret.setData(categories);
		}
		return ret;
	}
}
