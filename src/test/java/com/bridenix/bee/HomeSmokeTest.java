/*
 * Checks that Home starts through BeeHost and that its home tab is shown.
 */
package com.bridenix.bee;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSmokeTest {
	@Test
	public void launcherActivityStartsAndShowsItsTabBar() {
		CHomeActivity home = BeeHost.startHome();
		assertTrue(home.findViewById(R.id.btn_sbar_home).isShown());
	}
}
