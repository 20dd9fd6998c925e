/*
 * Builds a three-level tree from a profession-list response: Category groups under the
 * ElementGroup2 root, TypeGroup roles under a category, and ElementType professions under a role.
 * Each profession element carries its own categoryId and roleId, and parseStartTag resolves or
 * creates the matching groups and links the profession into them. The profession end tag clears
 * the current group and role, so the next profession resolves them afresh. createResult must run
 * first to create the root.
 */
package com.bridenix.bee.data.webxml.handler;

import org.xmlpull.v1.XmlPullParser;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.element.ElementList;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.webxml.CodedResult;

public class ProfessionListParser extends ResultParser {
	
	private ElementGroup2 categories = null;
	private Category categoryGroup = null;
	private TypeGroup role = null;
	private ElementType profession = null;
	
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
	
	private Category findGroup(int categoryId) {
		Category ret = null;
		if (categories != null)
			ret = categories.getCategory(categoryId);
		return ret;
	}
	
	/**
	 * These factories do not link anything; the callers append the group to the root and the role
	 * to the current category.
	 */
	private Category newGroup(int categoryId) {
		Category group = new Category();
		group.setType(categoryId);
		group.setMultiple(2);
		return group;
	}
	
	private TypeGroup findRole(int roleId) {
		TypeGroup ret = null;
		if (categories != null)
			ret = categories.getTypeGroup(roleId);
		return ret;
	}
	
	private TypeGroup newRole(int roleId) {
		TypeGroup role = new TypeGroup();
		role.setType(roleId);
		role.setMultiple(2);
		return role;
	}
	
	@Override
	protected boolean parseStartTag(String name, DataResponse r, XmlPullParser xpp) {
		boolean bSkipThis = true;
		if ("professionList".equals(name)) {
			CodedResult rr = (CodedResult)r;
			if (rr != null) {
				long timestamp = readStartTime(xpp);
				int code = readStatus(xpp);
				rr.setTimestamp(timestamp);
				rr.setCode(code);
			}
		} else if ("categoryId".equals(name)) {
			int categoryId = readInt(xpp, -1);
			
			// find current group
			if (categoryGroup == null || categoryGroup.getElementId() != categoryId) {
				categoryGroup = findGroup(categoryId);
				if (categoryGroup == null) {
					categoryGroup = newGroup(categoryId);
					linkChild(categoryGroup, categories);
				}
			}
			
			// Covers roleId arriving before categoryId: a role created while no group was known is
			// attached here once the group is.
			if (role != null && role.getParent() == null)
				linkChild(role, categoryGroup);
			
		} else if ("roleId".equals(name)) {
			int roleId = readInt(xpp, -1);
			
			// find current role
			if (role == null || role.getElementId() != roleId) {
				// Roles are looked up through the root rather than through the current category.
				role = findRole(roleId);
				if (role == null) {
					role = newRole(roleId);
					if (categoryGroup != null)
						linkChild(role, categoryGroup);
				}
			}
			// The profession start tag must come before roleId, since this is where the profession
			// is linked into its role.
			linkChild(profession, role);
		} else if ("profession".equals(name)) {
			profession = new ElementType();
		} else if ("type".equals(name)) {
			assert(profession != null);
			if (profession != null) {
				String professionName = readText(xpp);
				profession.setName(professionName);
			}
		} else if ("id".equals(name)) {
			assert(profession != null);
			if (profession != null) {
				int id = readInt(xpp, -1);
				profession.setType(id);
			}
		} else {
			bSkipThis = super.parseStartTag(name, r, xpp);
		}
		return bSkipThis;
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse r, XmlPullParser xpp) {
		boolean ret = true;
		// This returns without calling the base class. Clearing both fields makes each profession
		// look up its group and role again, while the profession field itself is replaced at the
		// next profession start tag.
		if ("profession".equals(name)) {
			role = null;
			categoryGroup = null;
		} else {
			ret = super.parseEndTag(name, r, xpp);
		}
		
		return ret;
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
