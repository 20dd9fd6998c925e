/*
 * Fetches upgrade metadata over HTTP and parses it as XML into an UpgradeInfo. An upgrade start
 * tag creates the object, and the child tags code, version, name, file, url and notes fill its
 * fields from their text. Tags match without regard to case, and child tags seen before any
 * upgrade tag are ignored. fetchInfo returns null on any failure.
 */
package com.norvelio.component.upgrade;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpgradeParser {

	private InputStream openUrlStream( final String url) throws IOException {
		URL u = new URL( url);
		HttpURLConnection conn = (HttpURLConnection)u.openConnection();
		// getInputStream connects implicitly; the caller owns the stream and closes it.
		return conn.getInputStream();
	}
	
	public UpgradeInfo parseStream( final InputStream ins) {
		UpgradeInfo result = null;
		if ( null!=ins) {
			try {
				final XmlPullParserFactory xmlPPF = XmlPullParserFactory.newInstance();
				final XmlPullParser pp = xmlPPF.newPullParser();
				// The bytes are decoded as UTF-8.
				pp.setInput( ins, "UTF-8");
				result = parseXml( pp);
				
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public UpgradeInfo fetchInfo( final String url) {
		UpgradeInfo info = null;
		try {
			InputStream ins = this.openUrlStream( url);
			if ( null!=ins ) {
				info = parseStream( ins);
				ins.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}
	
	public UpgradeInfo parseXml( final XmlPullParser xmlPP) {
		UpgradeInfo info = null;
		try {

			int eventType = xmlPP.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tag = xmlPP.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG: {
					// A second upgrade tag replaces info with a fresh object, dropping the fields
					// read so far.
					if ("upgrade".equalsIgnoreCase(tag)) {
						info = new UpgradeInfo();
					} else if ("code".equalsIgnoreCase(tag)) {
						if ( null!=info) {
							// nextText reads the element's text and leaves the parser on its end
							// tag. Non-numeric text throws NumberFormatException, which makes the
							// whole result null. Example: a code element holding 13 sets
							// versionCode to 13.
							info.versionCode = Integer.parseInt( xmlPP.nextText());
						}
					} else if ("version".equalsIgnoreCase(tag)) {
						if ( null!=info ) {
							info.versionName = xmlPP.nextText();
						}
					} else if ("name".equalsIgnoreCase(tag)) {
						if ( null!=info ) {
							info.appName = xmlPP.nextText();
						}
					} else if ("file".equalsIgnoreCase(tag)) {
						if ( null!=info ) {
							info.fileName = xmlPP.nextText();
						}
					} else if ("url".equalsIgnoreCase(tag)) {
						if ( null!=info ) {
							info.url = xmlPP.nextText();
						}
					} else if ("notes".equalsIgnoreCase(tag)) {
						if ( null!=info ) {
							info.notes = xmlPP.nextText();
						}
					}
					break;
				}
				case XmlPullParser.END_TAG:
					break;
				}

				eventType = xmlPP.next();
			}
			// Null when the document has no upgrade tag.
			return info;

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		return null;
	}
}
