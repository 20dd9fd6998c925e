/*
 * Builds a flat list of certificates from an op-certificate response. createResult creates the
 * ElementGroup2 root and its single TypeGroup, and each certificate becomes an ElementType in that
 * group. The current certificate is held in a field across start-tag and end-tag callbacks, so its
 * name, id and parent id are filled over several calls.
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
 *    <opCertificateList timestamp="..." code="...">
 *         <opCertificate>...</opCertificate>
 *         <id>1</id>
 *         <parentNode>0</parentNode>
 *    </opCertificateList>
 * </xmp>
 */
public class OpCertificateListParser extends ResultParser {
	
	private ElementGroup2 categories = null;
	private TypeGroup category = null;
	private ElementType certificate = null;
	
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
	
	@Override
	protected boolean parseStartTag(String name, DataResponse r, XmlPullParser xpp) {
		boolean bSkipThis = true;
		if ("opCertificateList".equals(name)) {
			CodedResult rr = (CodedResult)r;
			if (rr != null) {
				long timestamp = readStartTime(xpp);
				int code = readStatus(xpp);
				rr.setTimestamp(timestamp);
				rr.setCode(code);
			}
		} else if ("opCertificate".equals(name)) {
			// Each entry has two nested opCertificate start tags. The first, with no current
			// certificate, creates it, sets the select action string as photo path and links it;
			// the second reads its text as the name.
			assert(category != null);
			if (certificate == null) {certificate = new ElementType();
				certificate.setPhotoPath("com.bridenix.bee.action.SELECT");
				linkChild(certificate, category);
			} else {
				String certificateName = readText(xpp);
				certificate.setName(certificateName);
			}
		} else if ("id".equals(name)) {
			assert(certificate != null);
			if (certificate != null) {
				int id = readInt(xpp, -1);
				certificate.setType(id);
			}
		} else if ("parentNode".equals(name)) {
			assert(certificate != null);
			if (certificate != null) {
				// The parent id is kept as text in description2, and its presence also marks the
				// entry as complete for parseEndTag.
				String parent = readText(xpp);
				certificate.setDescription2(parent);
			}
		} else {
			bSkipThis = super.parseStartTag(name, r, xpp);
		}
		return bSkipThis;
	}

	@Override
	protected boolean parseEndTag(String name, DataResponse r, XmlPullParser xpp) {
		// Only an opCertificate end tag seen after parentNode clears the certificate. An earlier
		// one, while description2 is still null, leaves it in place so that id and parentNode
		// still reach it.
		if ("opCertificate".equals(name)) {
			if (certificate != null && certificate.getDescription2() != null)
				certificate = null;
		}
		return super.parseEndTag(name, r, xpp);
	}

	@Override
	protected DataResponse createResult(XmlPullParser xpp) {
		CodedResult ret = new CodedResult();
		if (ret != null) {
			assert(categories == null);
			categories = new ElementGroup2();
			ret.setData(categories);
			
			// only one category
			category = new TypeGroup();
			category.setMultiple(1);
			linkChild(category, categories);
		}
		return ret;
	}
}
