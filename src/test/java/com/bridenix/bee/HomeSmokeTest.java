package com.bridenix.bee;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSmokeTest {
	@Test
	public void launcherActivityStartsAndShowsItsTabBar() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		CHomeActivity home = Robolectric.buildActivity(CHomeActivity.class, launcher).setup().get();
		assertNotNull(home.findViewById(R.id.layout_sbar));
		assertTrue(home.findViewById(R.id.btn_sbar_home).isShown());
	}
}
