/*
 * Tests two location screens reached from Home: the city list with its letter bar and the switch
 * confirmation, and the province, city and district picker that feeds the needs filter. find
 * returns the last matching view in tree order. tap climbs to the clickable view or the list row
 * and then idles. Each picker's result is passed back to Home with BeeHost.returnResult, after
 * which Home shows a dialog or updates its button text.
 */
package com.bridenix.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.norvelio.component.widget.CLetterList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Switch the city from Home's city button, and pick an area (province, city, district). */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {
	/** The shown view with this text (the last one found, so a list row wins over a caption above it). */
	static View find(View view, String label) {
		View found = null;
		if (view.isShown() && view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			found = view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View child = find(((ViewGroup) view).getChildAt(i), label);
			// A match in a child replaces the one found so far, so the last match in depth-first
			// order is returned.
			found = child != null ? child : found;
		}
		return found;
	}

	/** Clicks the shown view with this text as a finger would (the clickable view under it, or its row in a list). */
	static void tap(Activity activity, String label) {
		View view = find(activity.getWindow().getDecorView(), label);
		assertNotNull(label + " not shown", view);
		// Stops at the first view that is clickable or sits directly in an AdapterView.
		while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (view.isClickable()) {
			view.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int pos = list.getPositionForView(view);
			// performItemClick returns false when the list has no item click listener, and that
			// fails the test here.
			assertTrue(label + " not clickable", list.performItemClick(view, pos, list.getItemIdAtPosition(pos)));
		}
		BeeHost.idle();
	}

	private static String cityShown(CHomeActivity home) {
		return ((TextView) home.findViewById(R.id.btn_location)).getText().toString();
	}

	@Test
	public void switchCityFromHome() {
		CHomeActivity home = BeeHost.startHome();
		String current = cityShown(home);
		home.findViewById(R.id.btn_location).performClick();
		CLocationCityActivity cities = BeeHost.next(home, CLocationCityActivity.class);
		BeeHost.idle();
		ListView list = cities.findViewById(R.id.layout_list);
		// the top cities come first: GPS, southern, hot; then the cities by letter
		assertEquals("GPS定位城市", ((TextView) list.getChildAt(0).findViewById(R.id.group_txt_caption)).getText());
		// Before the jump, no "S" section header is laid out in the list.
		assertEquals(null, find(list, "S"));
		CLetterList bar = cities.findViewById(R.id.letter_bar);
		// The bar is split into 27 equal slots, with # at index 0 and S at index 19, and 19.5 aims
		// at the middle of that slot. A 270-pixel bar gives y = 195.
		float y = bar.getHeight() * 19.5f / 27; // "S" on the bar: # A .. S
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		BeeHost.idle();
		assertNotNull(find(list, "S"));
		tap(cities, "上海市");
		// Passing the picked city back makes Home show a dialog naming the current city and the
		// new one.
		BeeHost.returnResult(cities, home);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("当前城市为" + current + "，是否切换到上海市？",
				((TextView) dialog.findViewById(R.id.dlg_message)).getText().toString());
		dialog.findViewById(R.id.dlg_negativeButton).performClick();
		BeeHost.idle();
		// Declining leaves the city unchanged both on the button and in the location manager.
		assertEquals(current, cityShown(home));
		assertEquals(current, AppManagers.getLocationManager().getCity().getName());
		home.findViewById(R.id.btn_location).performClick();
		cities = BeeHost.next(home, CLocationCityActivity.class);
		BeeHost.idle();
		tap(cities, "上海市");
		BeeHost.returnResult(cities, home);
		// Accepting the second time switches the city in both places.
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idle();
		assertEquals("上海市", AppManagers.getLocationManager().getCity().getName());
		assertEquals("上海市", cityShown(home));
	}

	@Test
	public void pickAreaForTheNeedsFilter() {
		CHomeActivity home = BeeHost.startHome();
		home.findViewById(R.id.btn_sbar_needs).performClick();
		BeeHost.idle();
		home.findViewById(R.id.btn_sch_area).performClick();
		CLocationAreaActivity areas = BeeHost.next(home, CLocationAreaActivity.class);
		BeeHost.idle();
		// Tapping a province shows its cities in the same screen; back returns to the provinces.
		tap(areas, "广东省");
		areas.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		areas.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		BeeHost.idle();
		View provinces = find(areas.getWindow().getDecorView(), "广东省");
		while (!(provinces instanceof ListView)) {
			provinces = (View) provinces.getParent();
		}
		((ListView) provinces).setSelection(((ListView) provinces).getCount() - 1);
		BeeHost.idle();
		tap(areas, "四川省"); // back to the provinces, another one: its rows show its own cities
		assertNotNull(find(areas.getWindow().getDecorView(), "成都市"));
		areas.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		areas.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		BeeHost.idle();
		tap(areas, "广东省");
		tap(areas, "深圳市");
		tap(areas, "福田区");
		// Tapping a district finishes the picker, and its result carries the chosen area.
		assertTrue(areas.isFinishing());
		CLocationParam area = shadowOf(areas).getResultIntent().getParcelableExtra("com.bridenix.bee.param.loc.AREA");
		// encode joins the province, city and district names with commas.
		assertEquals("广东省,深圳市,福田区", area.encode());
		BeeHost.returnResult(areas, home);
		// Home's area button shows the city and district with no separator.
		assertEquals("深圳市福田区", ((TextView) home.findViewById(R.id.btn_sch_area)).getText().toString());
	}
}
