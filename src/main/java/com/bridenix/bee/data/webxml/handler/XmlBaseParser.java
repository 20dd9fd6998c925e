/*
 * Drives an XmlPull parser over a UTF-8 stream or a file and builds a DataResponse through hooks
 * that subclasses override. createResult makes the result at document start, and parseStartTag and
 * parseEndTag fill it element by element. reportError receives negative codes: -2 for a bad
 * number, -3 for a parser error and -4 for an I/O error. The read helpers consume element text or
 * attributes and fall back to defaults on failure. The DataParser entry points parse and parseFile
 * lead to doParse and readFile.
 */
package com.bridenix.bee.data.webxml.handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.bridenix.bee.data.DataParser;
import com.bridenix.bee.data.DataResponse;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlBaseParser implements DataParser {

	protected DataResponse parseDocument(XmlPullParser parser) {
		DataResponse ret = null;
		try {
			// After setInput the first event is START_DOCUMENT, so the result is created before
			// the first start tag is dispatched; the base createResult returns null.
			int evtType = parser.getEventType();
			while(XmlPullParser.END_DOCUMENT != evtType) {
				String name = parser.getName();
				switch(evtType) {
				case XmlPullParser.START_DOCUMENT:
					ret = createResult(parser);
					break;
				case XmlPullParser.START_TAG:
					// Handlers that call readText or readInt move the parser to that element's end
					// tag, and next() then steps past it, so those end tags are never passed to
					// parseEndTag.
					parseStartTag(name, ret, parser);
					break;
				case XmlPullParser.END_TAG:
					parseEndTag(name, ret, parser);
					break;
				case XmlPullParser.END_DOCUMENT:
					onEndDocument(ret, parser);
					break;
				}
				evtType = parser.next();
			}
		} catch(NumberFormatException ex) {
			// On any of these failures the loop stops, and the partly filled result, or null, is
			// still returned.
			ex.printStackTrace();	reportError(-2);
		} catch(IOException ex) {
			ex.printStackTrace();	reportError(-4);
		} catch(XmlPullParserException ex) {
			ex.printStackTrace();	reportError(-3);
		}
		return ret;
	}

	protected DataResponse createResult(org.xmlpull.v1.XmlPullParser parser) {
		return null;
	}

	protected boolean onEndDocument(DataResponse result, XmlPullParser parser) {
		return false;
	}

	/**
	 * @return  The result representing this XML file
	 */
	public DataResponse doParse(InputStream stream) {
		// A null stream, or a failure to create or start the parser, yields null.
		if(stream != null) {
			try{
				XmlPullParserFactory fact = XmlPullParserFactory.newInstance();
				XmlPullParser parser = fact.newPullParser();
				parser.setInput(stream, "UTF-8");
				DataResponse ret = parseDocument(parser);
				return ret;
			} catch(XmlPullParserException ex) {
				ex.printStackTrace();	reportError(-3);
			}
		}
		return null;
	}

	/**
	 * Hook for error codes; the base version ignores them and returns false.
	 */
	protected boolean reportError(int code) {
		return false;
	}

	public DataResponse readFile(String file) {
		DataResponse ret = null;
		try {
			File cache = new File(file);
			// The stream is closed only after doParse returns; a missing file or any other
			// exception reports -4 and returns null.
			FileInputStream fis = new FileInputStream(cache);
			ret = doParse(fis);
			fis.close();
		} catch(Exception e) {
			e.printStackTrace();
			reportError(-4);
		}
		return ret;
	}

	protected boolean parseEndTag(String name, DataResponse result, XmlPullParser parser) {
		return false;
	}

	////////////////////////////////////////////////////////////////////////////
	// method for DataParser

	@Override
	public DataResponse parse(InputStream stream) {
		return doParse(stream);
	}

	@Override
	public DataResponse parseFile(String name) {
		return readFile(name);
	}

	protected boolean parseStartTag(String name, DataResponse result, XmlPullParser parser) {
		boolean ret = false;
		// <status_info>...</status_info>
		if("status_info".equals(name)) {
			// setMessage is called on the result directly, so status_info needs a subclass whose
			// createResult returns non-null.
			String text = readText(parser);
			result.setMessage(text);
			ret = true;
		}
		return ret;
	}


	//////////////////////////////////////////////////////////////////////

	protected String readText(XmlPullParser parser) {
		assert(parser!=null);
		try {
			String ret = parser.nextText();
			return ret;
		} catch(XmlPullParserException ex) {
			ex.printStackTrace();	reportError(-3);
		} catch(IOException ex) {
			ex.printStackTrace();	reportError(-4);
		}
		return null;
	}

	protected int readInt(XmlPullParser parser, int defVal) {
		assert(parser!=null);
		int ret = defVal;
		try {
			// Example: <counter>12</counter> gives 12, while empty or non-numeric text reports -2
			// and returns defVal.
			ret = Integer.parseInt( parser.nextText() );
		} catch(XmlPullParserException ex) {
			ex.printStackTrace();	reportError(-3);
		} catch(IOException ex) {
			ex.printStackTrace();	reportError(-4);
		} catch(NumberFormatException ex) {
			ex.printStackTrace();	reportError(-2);
		}
		return ret;
	}

	protected float readFloat(XmlPullParser parser, float defVal) {
		assert(parser!=null);
		float ret = defVal;
		try {
			// Follows the same steps as readInt, using float text.
			ret = Float.parseFloat( parser.nextText() );
		} catch(XmlPullParserException ex) {
			ex.printStackTrace();	reportError(-3);
		} catch(IOException ex) {
			ex.printStackTrace();	reportError(-4);
		} catch(NumberFormatException ex) {
			ex.printStackTrace();	reportError(-2);
		}
		return ret;
	}

	protected int readIntAttribute(String key, XmlPullParser parser, int defVal) {
		assert(parser!=null);
		int ret = defVal;
		try {
			// A missing attribute gives null, which parseInt rejects with NumberFormatException,
			// so the default is returned with code -2.
			String tmp = parser.getAttributeValue(null, key);
			ret = Integer.parseInt(tmp);
		} catch(NumberFormatException ex) {
			ex.printStackTrace();	reportError(-2);
		}
		return ret;
	}

	// always reads the "startTime" attribute and falls back to 0 on a bad number
	protected long readLongAttribute(String key, XmlPullParser parser, long defVal) {
		assert(parser!=null);
		long ret = defVal;
		try {
			String tmp = parser.getAttributeValue(null, "startTime");
			ret = Long.parseLong(tmp);
		} catch(NumberFormatException ex) {
			ex.printStackTrace();	reportError(-2);
			ret = 0;
		}
		return ret;
	}

	protected long readStartTime(XmlPullParser parser) {
		return readLongAttribute("startTime", parser, 0);
	}

	protected int readStatus(XmlPullParser parser) {
		return readIntAttribute("status", parser, 0);
	}

}
