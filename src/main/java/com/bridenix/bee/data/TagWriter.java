/*
 * Appends a value between opening and closing tags named by the field, as <name>value</name>,
 * writing the value as given.
 */
package com.bridenix.bee.data;

public class TagWriter {

	public static final void appendTag(StringBuffer strbuf, String fieldname,
			CharSequence value) {
		// A null value writes no tag at all, so missing fields are left out of the output.
		if (value == null)
			return;
		strbuf.append("<");
		strbuf.append(fieldname);
		strbuf.append(">");
		strbuf.append(value);
		strbuf.append("</");
		strbuf.append(fieldname);
		strbuf.append(">");
	}

}
