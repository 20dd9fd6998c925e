/*
 * Builds categories of type entries from a type-info response. createResult creates the
 * ElementGroup2 root, each typeInfo element becomes an ElementType, and its categoryId picks or
 * creates the TypeGroup it is linked into. The current category and entry are kept in fields
 * across start-tag calls.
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
 *    <typeInfoDetailList timestamp="..." code="...">
 *        <typeInfo>
 *            <categoryId>..</categoryId>
 *            <typeId>..</typeId>
 *            <type>..</type>
 *        </typeInfo>
 *        ...
 *    </typeInfoDetailList>
 * </xmp>
 */
public class TypeInfoListParser extends ResultParser {
	
	private ElementGroup2 categories = null;
	private TypeGroup category = null;
	private ElementType typeInfo = null;
	
	@Override
	protected boolean onEndDocument(DataResponse r, XmlPullParser xpp) {
		return super.onEndDocument(r, xpp);
	}

	/**
	 * Only builds the group, with multiple 2; the caller appends it to the root.
	 */
	private TypeGroup newCategoryIn(int categoryId, ElementGroup2 categories) {
		TypeGroup category = new TypeGroup();
		category.setType(categoryId);
		category.setMultiple(2);
		
		return category;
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
	
	private TypeGroup findCategory(int categoryId) {
		TypeGroup ret = null;
		if (categories != null)
			ret = categories.getTypeGroup(categoryId);
		return ret;
	}
	
	@Override
	protected boolean parseStartTag(String name, DataResponse r, XmlPullParser xpp) {
		boolean bSkipThis = true;
		if ("typeInfoDetailList".equals(name)) {
			CodedResult rr = (CodedResult)r;
			if (rr != null) {
				long timestamp = readStartTime(xpp);
				int code = readStatus(xpp);
				rr.setTimestamp(timestamp);
				rr.setCode(code);
			}
		} else if ("categoryId".equals(name)) {
			int categoryId = readInt(xpp, -1);
			// Reuses the current group on a repeated id, otherwise looks it up in the root, and
			// creates and appends one only when it is absent.
			if (category == null || category.getElementId() != categoryId) {
				category = findCategory(categoryId);
				if (category == null) {
					category = newCategoryIn(categoryId, categories);
					linkChild(category, categories);
				}
			}
			// Links without a parent check, so the typeInfo start tag must come first, and the
			// entry is handed to appendChild at every categoryId it contains.
			linkChild(typeInfo, category);
			
		} else if ("typeInfo".equals(name)) {
			assert(category != null);
			typeInfo = new ElementType();
			// Unlike the other handled tags, typeInfo is also passed to the base class, and that
			// result is returned.
			bSkipThis = super.parseStartTag(name, r, xpp);
		} else if ("type".equals(name)) {
			if (typeInfo != null) {
				String typeName = readText(xpp);
				typeInfo.setName(typeName);
			}
		} else if ("typeId".equals(name)) {
			assert(typeInfo != null);
			if (typeInfo != null) {
				int typeId = readInt(xpp, -1);
				typeInfo.setType(typeId);
			}
		} else if ("parentNode".equals(name)) {
			if (typeInfo != null) {
				// When parentNode is present, its text is kept as is in description2.
				String parent = readText(xpp);
				typeInfo.setDescription2(parent);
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
			// The root is set only here and never cleared, so the assert expects a new parser for
			// each document.
			assert(categories == null);
			categories = new ElementGroup2();
			ret.setData(categories);
		}
		return ret;
	}
}
