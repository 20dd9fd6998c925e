/*
 * One test that runs AreaFormatter's helpers in pairs and checks each pair hands back its input,
 * including null input and the three-argument join.
 */
package com.bridenix.bee.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The multi-value fields: what join writes, split reads back (also as ids), and encode/decode keep a case XML intact. */
public class AreaFormatterTest {

	@Test
	public void splitInvertsJoin() {
		String[] tags = { "能出差", "可驻工地", "自带软件狗" };
		String joined = AreaFormatter.join(tags);
		assertEquals("能出差,可驻工地,自带软件狗", joined);
		assertArrayEquals(tags, AreaFormatter.split(joined));
		assertArrayEquals(tags, AreaFormatter.splitStrings(AreaFormatter.joinStrings(tags)));
		// Joined ids parse back to ints with CDataParam.splitInts.
		assertArrayEquals(new int[] { 31, 34 }, CDataParam.splitInts(AreaFormatter.join(new String[] { "31", "34" })));
		assertNull(AreaFormatter.split(AreaFormatter.join((String[]) null)));
		// The inner join puts a space between the two names; the outer join with null returns that
		// text with no trailing separator.
		assertEquals("广东省 深圳市", AreaFormatter.join(AreaFormatter.join("广东省", "深圳市", " "), null, " "));
		String xml = "<caseInfoList><caseInfo><content>a &amp; b</content></caseInfo></caseInfoList>";
		assertEquals(xml, AreaFormatter.decode(AreaFormatter.encode(xml)));
	}
}
