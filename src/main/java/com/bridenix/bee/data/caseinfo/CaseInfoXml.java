/*
 * Converts a case list to and from XML. parse walks pull-parser events: START_DOCUMENT creates the
 * result, each caseInfo tag starts a new item, name and content set its text, each pic creates a
 * photo attached to the current item, and url sets that photo's picture url. Tags other than
 * these, such as caseInfoList and picList, are passed over. toXml writes the same structure back
 * from the current items.
 */
package com.bridenix.bee.data.caseinfo;

import com.bridenix.bee.data.AreaFormatter;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.photo.EmptyPhoto;
import com.bridenix.bee.data.webxml.SubmitParam;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CaseInfoXml extends CaseInfoList implements SubmitParam {

	/**
	 * Returns null on encoding, parser or IO errors after printing the stack trace. A null content
	 * throws NullPointerException at getBytes, which is not caught.
	 */
	public static CaseInfoXml parse(String content) {
		try {
			XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
			byte[] bytes = content.getBytes("UTF-8");
			InputStream is = new ByteArrayInputStream(bytes);
			xmlPullParser.setInput(is, "UTF-8");
			int eventType = xmlPullParser.getEventType();

			CaseInfoXml values = null;
			CCaseInfo listItem = null;
			CCasePhoto newPhoto = null;
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tag = xmlPullParser.getName();
				
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					values = new CaseInfoXml();
					break;

				case XmlPullParser.START_TAG:
					if ("caseInfo".equals(tag)) {
						// Parsed items get id 0 rather than a counter id, while parsed photos
						// below take ids from CCasePhoto.create.
						listItem = new CCaseInfo(0);
						if (values != null) {
							values.addInfo(listItem);
						}
					} else if ("name".equals(tag)) {
						// nextText reads through the matching END_TAG, so the next call to next()
						// moves on past this element.
						String name = xmlPullParser.nextText();
						if (listItem != null) {
							listItem.setTitle( name );
						}
					} else if ("content".equals(tag)) {
						String text = xmlPullParser.nextText();
						if (listItem != null) {
							listItem.setContent( text );
						}
					} else if ("pic".equals(tag)) {
						newPhoto = CCasePhoto.create();
						if (listItem != null) {
							listItem.addPhoto(newPhoto);
						}
					} else if ("url".equals(tag)) {
						// read picture url
						String url = xmlPullParser.nextText();
						// newPhoto is not reset when a new caseInfo starts, so a url that comes
						// before any pic goes to the last photo of the previous item.
						if (newPhoto != null) {
							newPhoto.setPicUrl( url );
						}
					}
					break;

				case XmlPullParser.END_TAG:
					break;
				}
				
				eventType = xmlPullParser.next();
			}

			return values;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * The name element holds the 1-based position, not the title; the third item gets
	 * <name>3</name>. Empty content is left out. A picList is written only for a non-empty
	 * collection, but it can still come out empty because photos with empty pictures are skipped.
	 */
	public String toXml() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<caseInfoList>");
		for (int idx = 0; idx < this.size(); idx ++) {
			CCaseInfo listItem = getInfo(idx);
			
			if (listItem != null) {
				buffer.append("<caseInfo>");
				buffer.append("<name>");
				buffer.append(idx+1);
				buffer.append("</name>");

				// Escaped before the length check, so the check applies to the escaped text.
				String content = AreaFormatter.escapeXml(listItem.getContent());
				if (content != null && content.length() > 0) {
					buffer.append("<content>");
					buffer.append(content);
					buffer.append("</content>");
				}
				
				EmptyPhoto photos = listItem.getPhotos();
				if (photos != null && photos.size() > 0) {
					buffer.append("<picList>");
					
					for (int j = 0; j < photos.size(); j++) {
						CPhoto photo = (CPhoto)photos.get(j);
						
						if (photo != null && !photo.isPicEmpty()) {
							buffer.append("<pic>");
							
							String url = photo.getPicUrl();
							if (url != null && url.length() > 0) {
								buffer.append("<url>");
								buffer.append(url);
								buffer.append("</url>");
							}
							
							buffer.append("</pic>");
						}
					}
					
					buffer.append("</picList>");
				}
				
				buffer.append("</caseInfo>");
			}
		}
		buffer.append("</caseInfoList>");
		return buffer.toString();
	}

	public String toString() {
		return toXml();
	}
}
