package com.bridenix.bee;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the server stand-in unless bee.server is given, launches the app from the
 * launcher, runs its splash and first-run wizard, and prints the visible text of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// Starts the local test server only when bee.server is not set.
		CHomeActivity home = BeeHost.startHome();
		// Runs until idle once more, so content loaded after Home first shows is included.
		BeeHost.idle();
		StringBuilder text = new StringBuilder();
		collect(home.getWindow().getDecorView(), text);
		System.out.println("== Bee home screen ==\n" + text);
	}

	/**
	 * Walks the views depth first in child order. A hidden view skips its whole subtree, and an
	 * empty TextView adds no line.
	 */
	private static void collect(View view, StringBuilder text) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
