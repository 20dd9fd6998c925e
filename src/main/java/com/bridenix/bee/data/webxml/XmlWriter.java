/*
 * Static helpers that append XML fragments to a StringBuffer. Text and attribute values are
 * appended as given, so any markup characters must already be escaped by the caller.
 */
package com.bridenix.bee.data.webxml;

public class XmlWriter {


	public static final void appendXmlHeader(StringBuffer buffer){
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
	}

	public static final void appendText(StringBuffer buffer, CharSequence text){
		buffer.append(text);
	}

	/**
	 * Leaves a trailing space for the next attribute: appendIntAttribute(b, "id", 5) appends
	 * id="5" followed by a space.
	 */
	public static final void appendIntAttribute(StringBuffer buffer, String attrName, int attrVal){
		buffer.append(attrName).append("=\"").append(attrVal).append("\" ");
	}

	public static final void appendAttribute(StringBuffer buffer, String attrName, CharSequence attrVal){
		buffer.append(attrName).append("=\"").append(attrVal).append("\" ");
	}

	public static final void appendElement(StringBuffer buffer, String elementName, CharSequence elementContent){
		// appendElement(b, "a", "x") appends <a>x</a>.
		buffer.append("<").append(elementName).append(">").append(elementContent).append("</").append(elementName).append(">");
	}

}
