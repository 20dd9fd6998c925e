/*
 * Walks the parser's events in a single loop, holding the node being filled in currentNode.
 * Opening tags for the root list, category groups, categories and types create a node, attach it
 * to currentNode, push the old currentNode and make the new node current, and their end tags pop
 * it back. Field tags write into currentNode only when it has the right type, and any exception
 * ends the walk with a negative result code.
 */
package com.bridenix.bee.data.webxml.handler;

import java.io.IOException;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.CategoryGroup;
import com.bridenix.bee.data.element.Element;
import com.bridenix.bee.data.element.ElementGroup2;
import com.bridenix.bee.data.element.ElementList;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.part.PhotoElement;
import com.bridenix.bee.data.webxml.CodedResult;

/**
 * Parses the main view list into a tree of category groups, categories and
 * types, keeping the enclosing nodes on a stack.
 */
public class MainViewHandler extends XmlBaseParser {

	/**
	 * A raw LinkedList used as a LIFO stack: push adds at the head and pop removes from the head.
	 */
	private LinkedList nodeStack = null;

	private void reset() {
		nodeStack.clear();
	}

	private void push(Element node) {
		if (nodeStack != null && node != null) {
			nodeStack.addFirst(node);
		}
	}

	private boolean attachIfMatches(Element node, Element target) {
		boolean result = false;
		// The parent is set before appendChild, whether or not the append succeeds. Targets that
		// are not an ElementList, including null, leave the node unattached.
		if (target != null && target instanceof ElementList) {
			ElementList list = (ElementList) target;
			node.setParent(list);
			result = list.appendChild(node);
		}

		return result;
	}

	private void initStack() {
		if (nodeStack == null) {
			nodeStack = new LinkedList();
		} else {
			reset();
		}
	}

	private Element pop() {
		// On an empty stack, removeFirst throws NoSuchElementException, which parseDocument's last
		// catch turns into code -1. Null comes back only when initStack never ran.
		return (nodeStack != null) ? (Element) nodeStack.removeFirst() : null;
	}

	private String toActionUri(String act) {
		// Case-insensitive mapping from action words to action strings: "moreList" gives
		// MORE_LIST, "MoreGroup" gives MORE_GROUP, and unknown words give null.
		return "show".equalsIgnoreCase(act) ? "com.bridenix.bee.action.SHOW" : "research"
				.equalsIgnoreCase(act) ? "com.bridenix.bee.action.SCH" : "moreList"
				.equalsIgnoreCase(act) ? "com.bridenix.bee.action.MORE_LIST" : "moreGroup"
				.equalsIgnoreCase(act) ? "com.bridenix.bee.action.MORE_GROUP" : null;
	}

	private boolean isYes(String w) {
		return "Y".equalsIgnoreCase(w);
	}

	private int parseColMax(XmlPullParser parser) {
		return readIntAttribute("colMax", parser, 0);
	}

	private int parseRowMax(XmlPullParser parser) {
		return readIntAttribute("rowMax", parser, 0);
	}

	@Override
	protected DataResponse parseDocument(XmlPullParser parser) {
		CodedResult result = new CodedResult();

		try {
			int event = parser.getEventType();
			Element currentNode = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				String tag = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					// initStack runs only here, so a parser handed in past START_DOCUMENT leaves
					// nodeStack null on first use. Then push ignores nodes and pop returns null.
					initStack();
					currentNode = null;
					break;
				case XmlPullParser.END_DOCUMENT:
					reset();
					break;
				case XmlPullParser.START_TAG:
					if ("mainViewList".equals(tag)) {
						Element newNode = new ElementGroup2();

						attachIfMatches(newNode, currentNode);
						push(currentNode);
						if (result != null) {
							long timestamp = readStartTime(parser);
							int status = readStatus(parser);

							result.setTimestamp(timestamp);
							result.setCode(status);
							result.setData(newNode);
						}
						currentNode = newNode;
					} else if ("status_info".equals(tag)) {
						if (result != null) {
							// nextText reads a text-only element and leaves the parser on its
							// END_TAG, which the next() call at the bottom of the loop steps over.
							// Child elements inside make it throw XmlPullParserException, which
							// gives code -3.
							String message = parser.nextText();
							result.setMessage(message);
						}
					} else if ("categoryInfoList".equals(tag)) {
						// colMax and rowMax use 0 as the fallback value passed to
						// readIntAttribute.
						int colMax = parseColMax(parser);
						int rowMax = parseRowMax(parser);

						Element newNode = new CategoryGroup();

						attachIfMatches(newNode, currentNode);
						((CategoryGroup) newNode).setMultiple(colMax);
						((CategoryGroup) newNode).setCount(rowMax);
						push(currentNode);
						currentNode = newNode;
					} else if ("categoryInfo".equals(tag)) {
						int colMax = parseColMax(parser);
						int rowMax = parseRowMax(parser);

						Element newNode = new Category();

						attachIfMatches(newNode, currentNode);
						((Category) newNode).setMultiple(colMax);
						((Category) newNode).setCount(rowMax);
						push(currentNode);
						currentNode = newNode;
					} else if ("categoryId".equals(tag)) {
						// categoryId applies only while a Category is current, so one nested in a
						// typeInfo, where an ElementType is current, is skipped.
						if (currentNode != null
								&& currentNode instanceof Category) {
							currentNode
									.setType(readInt(parser, -1));
						}
					} else if ("category".equals(tag)) {
						if (currentNode != null
								&& currentNode instanceof Category) {
							String name = parser.nextText();
							currentNode.setName(name);
						}
					} else if ("typeInfo".equals(tag)) {
						Element newNode = new ElementType();

						attachIfMatches(newNode, currentNode);
						push(currentNode);
						currentNode = newNode;
					} else if ("type".equals(tag)) {
						if (currentNode != null
								&& currentNode instanceof ElementType) {
							String name = parser.nextText();
							currentNode.setName(name);
						}
					} else if ("typeId".equals(tag)) {
						if (currentNode != null
								&& currentNode instanceof ElementType) {
							currentNode
									.setType(readInt(parser, -1));
						}
					} else if ("parentNode".equals(tag)) {
						if (currentNode != null
								&& currentNode instanceof ElementType) {
							((ElementType) currentNode).setDescription2(parser
									.nextText());
						}
					} else if ("frequency".equals(tag)) {
						if (currentNode != null
								&& currentNode instanceof ElementType) {
							((ElementType) currentNode).setValue(readInt(
									parser, -1), 1);
						}
					} else if ("action".equals(tag)) {
						if (currentNode != null
								&& currentNode instanceof PhotoElement) {
							PhotoElement pe = (PhotoElement) currentNode;
							String act = parser.nextText();
							// Only ElementType and Category nodes get a mapped action; other
							// PhotoElement nodes get null.
							pe.setPhotoPath((currentNode instanceof ElementType) ? toActionUri(act)
									: (currentNode instanceof Category) ? toActionUri(act)
											: null);
						}
					} else if ("pic".equals(tag)) {
						if (currentNode != null) {
							String url = parser.nextText();
							currentNode.setDescription(url);
						}
					} else if ("headerName".equals(tag)) {
						if (currentNode != null) {
							String title = parser.nextText();
							currentNode.setName(title);
						}
					} else if ("picStatus".equals(tag)) {
						// A picStatus other than Y, in any case, clears the description set by
						// pic, so pic must come first; a pic after picStatus sets the description
						// again.
						if (currentNode != null) {
							String status = parser.nextText();
							if (!isYes(status)) {
								currentNode.setDescription(null);
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("mainViewList".equals(tag)) {
						// the root list was never pushed, nothing to restore
					} else if ("categoryInfoList".equals(tag)) {
						// Each pop restores the node that was current before the matching start
						// tag; for example, closing a typeInfo inside a categoryInfo returns to
						// its Category.
						currentNode = pop();
					} else if ("categoryInfo".equals(tag)) {
						currentNode = pop();
					} else if ("typeInfo".equals(tag)) {
						currentNode = pop();
					}
					break;
				}
				event = parser.next();
			}
		} catch (NumberFormatException nfe) {
			// Here and in the catches below, the negative code replaces the status code read from
			// mainViewList.
			nfe.printStackTrace();
			result.setCode(-2);
		} catch (IOException e) {
			e.printStackTrace();
			result.setCode(-4);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			result.setCode(-3);
		} catch (Exception e) {
			e.printStackTrace();
			result.setCode(-1);
		}

		return result;
	}
}
