/*
 * Builds a list of two case records, turns it into XML, runs it through AreaFormatter's encode and
 * decode, parses it back and checks what survives.
 */
package com.bridenix.bee.data.caseinfo;

import static org.junit.Assert.assertEquals;

import com.bridenix.bee.data.AreaFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Case records as CPublishParam stores them: XML, encoded into the publish field, decoded and parsed back. */
@RunWith(RobolectricTestRunner.class)
public class CaseInfoXmlTest {

	@Test
	public void caseInfoSurvivesXmlRoundTrip() {
		CaseInfoXml list = new CaseInfoXml();
		CCaseInfo first = CCaseInfo.create();
		first.setContent("客厅吊顶 <石膏板> & 墙面翻新");
		first.addNewPhoto().setPicUrl("/upload/case/1.jpg");
		first.addNewPhoto().setPicUrl("/upload/case/2.jpg");
		// This third photo has no URL, and the parsed record keeps only the two that have one.
		first.addNewPhoto();
		list.addInfo(first);
		CCaseInfo second = CCaseInfo.create();
		second.setContent("厨房改造");
		// A null photo list reads back as an empty one.
		second.setPhotos(null);
		list.addInfo(second);

		CaseInfoXml back = CaseInfoXml.parse(AreaFormatter.decode(AreaFormatter.encode(list.toXml())));
		assertEquals(2, back.size());
		// The first record reads back with name "1" although the test never set a name.
		assertEquals("1", back.getInfo(0).getName());
		assertEquals(first.getContent(), back.getInfo(0).getContent());
		assertEquals(2, back.getInfo(0).getPhotos().size());
		assertEquals("/upload/case/2.jpg", ((CCasePhoto) back.getInfo(0).getPhotos().get(1)).getPicUrl());
		assertEquals("厨房改造", back.getInfo(1).getContent());
		assertEquals(0, back.getInfo(1).getPhotos().size());
	}
}
