/*
 * Tests the start sequence, the tab bar, the two-press exit and the top publish panel. launch
 * clears the AppManagers' service manager and data store so each launch loads them again. It then
 * follows Home to the logo screen, to the wizard on first run, and passes each finished screen's
 * result back with BeeHost.returnResult. screen idles before reading the view tree, so content
 * loaded in the background is in place.
 */
package com.bridenix.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.menu.CMenuTypeSelectActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;
import com.bridenix.bee.activitys.users.CUserLoginActivity;
import com.bridenix.bee.data.manager.AppManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start, Home's pages through the tab bar, and the top panel. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/** Launches Home as the launcher does; the splash shows the wizard only when `firstRun`. */
	private static CHomeActivity launch(boolean firstRun) {
		BeeHost.server();
		// Clearing these static managers lets the second launch in the start test load them again.
		AppManagers.serviceManager = null;
		AppManagers.dataStore = null;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.bridenix.bee", CHomeActivity.class.getName());
		// setup() brings Home through create, start and resume; Home starts the logo screen, which
		// next then runs.
		CHomeActivity home = Robolectric.buildActivity(CHomeActivity.class, launcher).setup().get();
		CLogoActivity logo = BeeHost.next(home, CLogoActivity.class);
		// Only on first run has the logo already started the wizard; peek leaves that intent
		// queued for the next call.
		assertEquals(firstRun, shadowOf(logo).peekNextStartedActivity() != null);
		if (firstRun) {
			CWizardActivity wizard = BeeHost.next(logo, CWizardActivity.class);
			ViewPager pages = wizard.findViewById(R.id.layout_image_brower);
			View ok = wizard.findViewById(R.id.btn_ok);
			// The wizard has two pages, and its OK button stays hidden until the last page (index
			// 1) is current.
			assertEquals(2, pages.getAdapter().getCount());
			assertFalse(ok.isShown());
			pages.setCurrentItem(1);
			assertTrue(ok.isShown());
			ok.performClick();
			BeeHost.returnResult(wizard, logo);
		}
		// idleUntil's boolean reports whether the logo finished, so the launch fails if the logo
		// never finishes.
		assertTrue(BeeHost.idleUntil(logo::isFinishing));
		BeeHost.returnResult(logo, home);
		return home;
	}

	private static String text(View view) {
		StringBuilder text = new StringBuilder();
		// Unlike the other suites' text, empty TextViews still add a line, and each entry ends
		// with a newline instead of '|'.
		if (view.isShown() && view instanceof TextView) {
			text.append(((TextView) view).getText()).append('\n');
		}
		// Children of a hidden group are still visited, but each of them fails isShown, so none of
		// their text is added.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	private static View find(View view, String label) {
		if (view.isShown() && view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String screen(CHomeActivity home) {
		BeeHost.idle();
		return text(home.getWindow().getDecorView());
	}

	@Test
	public void startShowsTheWizardOnceLoadsTheManagersAndLogsTheSavedUserIn() {
		CHomeActivity home = launch(true);
		assertNull(home.getActionBar());
		// Running through the wizard clears the first-run flag in the session config.
		assertFalse(AppManagers.getSessionConfig().isFirstRun());
		assertTrue(AppManagers.getLocationManager().getCityRoot(null).size() > 0);
		String shown = screen(home);
		assertTrue(shown, shown.contains("人力服务") && shown.contains("施工队"));
		BeeHost.login("13800000010", "secret1");
		// After a saved login, a launch without the wizard ends up logged in again, which the test
		// waits for.
		launch(false);
		assertTrue(BeeHost.idleUntil(() -> AppManagers.getUserManager().isLoggedIn()));
	}

	@Test
	public void tabBarShowsTheFourPagesAndBackTwiceLeaves() {
		CHomeActivity home = BeeHost.startHome();
		ViewPager pager = home.findViewById(R.id.vPager_view);
		View root = home.getWindow().getDecorView();
		screen(home);
		View item = find(root, "施工人员");
		AdapterView<?> grid = (AdapterView<?>) item.getParent();
		// The grid cell is clicked as an item directly, with id 0.
		grid.performItemClick(item, grid.getPositionForView(item), 0);
		String shown = screen(home);
		assertTrue(shown, shown.contains("木工") && shown.contains("电工"));
		View list = find(root, "木工");
		// Climbs from a row's label to its enclosing ListView.
		while (!(list instanceof ListView)) {
			list = (View) list.getParent();
		}
		((ListView) list).setSelection(((ListView) list).getCount() - 1);
		screen(home);
		find(root, "更多").performClick();
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(CCategoryGroupActivity.class.getName(), more.getComponent().getClassName());
		// The "more" intent opens the category group screen with category id 3.
		assertEquals(3, more.getIntExtra("com.bridenix.bee.key.CATEGORY_ID", 0));
		item = find(root, "政策文件");
		grid = (AdapterView<?>) item.getParent();
		grid.performItemClick(item, grid.getPositionForView(item), 0);
		BeeHost.next(home, CMenuTypeSelectActivity.class);
		int[] tabs = { R.id.btn_sbar_needs, R.id.btn_sbar_persanol, R.id.btn_sbar_about, R.id.btn_sbar_home };
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			// Tabs are clicked in the order needs, personal, about, home, which gives pager items
			// 1, 2, 3 and then 0, hence (i + 1) % 4. Each clicked tab becomes checked.
			assertEquals((i + 1) % 4, pager.getCurrentItem());
			assertTrue(((Checkable) home.findViewById(tabs[i])).isChecked());
		}
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the return-again prompt, and Home stays open.
		assertEquals(home.getString(R.string.prompt_return_again), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A second press straight after the first finishes Home.
		assertTrue(home.isFinishing());
	}

	@Test
	public void topPanelPublishesAServiceANeedAndPicksAnArea() {
		CHomeActivity home = BeeHost.startHome();
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		// The submit button opens the top panel, which shows the need and publish buttons.
		assertTrue(home.findViewById(R.id.btn_sumbit_need).isShown());
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		// While logged out, publishing leads to the login screen.
		BeeHost.next(home, CUserLoginActivity.class);
		BeeHost.login("13800000011", "secret1");
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		// Once logged in, the same button opens the category menu.
		BeeHost.next(home, CMenuCategorySelectActivity.class);
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		home.findViewById(R.id.btn_sumbit_need).performClick();
		CPublishEditorActivity editor = BeeHost.next(home, CPublishEditorActivity.class);
		// The need button goes straight to the editor and passes it the needs title.
		assertEquals(home.getString(R.string.title_needs_submit), editor.getIntent().getStringExtra("com.bridenix.bee.key.TITLE"));
		home.findViewById(R.id.btn_sbar_needs).performClick();
		// The area button on the needs page opens the area picker.
		home.findViewById(R.id.btn_sch_area).performClick();
		assertNotNull(BeeHost.next(home, CLocationAreaActivity.class));
	}
}
