/*
 * Robolectric tests for three widgets: a letter index bar, a list with a load-more status footer,
 * and a pager helper. Each test feeds the widget touches, clicks, adapter changes or intents. It
 * collects what the widget reports to its listener in a local list and asserts on that list.
 */
package com.norvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.norvelio.component.widget.CDynamicListView;
import com.norvelio.component.widget.CLetterList;
import com.norvelio.component.widget.DynamicStatusHelper;
import com.norvelio.extend.helper.CViewPagerPopupHelper;
import com.norvelio.extend.helper.PageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NorvelioWidgetsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void letterBarReportsTheTouchedLetter() {
		CLetterList bar = new CLetterList(activity);
		// The bar is 20 wide and 270 tall. The touches at y 5, 25 and 265 are expected to report
		// "#", "B" and "Z", one report for each touch.
		bar.layout(0, 0, 20, 270);
		List<String> letters = new ArrayList<>();
		bar.setOnLetterChangedListener(letters::add);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 25, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 265, 0));
		assertEquals(List.of("#", "B", "Z"), letters);
	}

	@Test
	public void dynamicListAsksForTheNextPageAndShowsItsStatus() {
		CDynamicListView list = new CDynamicListView(activity);
		// The footer's texts come from view_infomation and its spinner is view_progress. The 2
		// given here is the value the listener receives on the request below, as the assertion
		// expects.
		DynamicStatusHelper more = new DynamicStatusHelper(activity, 2, R.layout.layout_dynamiclist_status,
				R.id.view_infomation, R.id.view_progress);
		list.setMoreHelper(more);
		List<Integer> asked = new ArrayList<>();
		list.setDynamicActionListener(asked::add);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		TextView message = (TextView) more.getView().findViewById(R.id.view_infomation);
		assertEquals(activity.getString(R.string.prompt_dynamiclist_more_normal), message.getText().toString());

		// Two clicks give only one request, so a click while a page is loading asks nothing more.
		// Meanwhile the footer shows the progress text and the spinner.
		more.getView().performClick();
		more.getView().performClick();
		assertEquals(List.of(2), asked);
		assertEquals(activity.getString(R.string.prompt_dynamiclist_more_progress), message.getText().toString());
		assertEquals(View.VISIBLE, more.getView().findViewById(R.id.view_progress).getVisibility());

		// New data in the adapter is what returns the footer to its normal prompt. No other call
		// on the list or helper comes between.
		adapter.add("next page");
		assertEquals(activity.getString(R.string.prompt_dynamiclist_more_normal), message.getText().toString());
	}

	@Test
	public void pagerHelperSwitchesPagesAndTellsItsListener() {
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		CViewPagerPopupHelper helper = new CViewPagerPopupHelper(pager);
		List<Integer> selected = new ArrayList<>();
		helper.setPageListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selected.add(position);
			}
		});
		// Only first is added before notifyDataChanged. deliverAndSelect must hand the intent to
		// second, make it current, and tell the listener it is at position 1.
		Page first = new Page(), second = new Page();
		helper.addPage(first);
		helper.notifyDataChanged();
		Intent intent = new Intent("show");
		helper.deliverAndSelect(second, intent);
		assertSame(intent, second.intent);
		assertSame(second, helper.getCurrentItem());
		assertTrue(selected.contains(1));
	}

	/**
	 * A minimal page that keeps the last intent handed to it, so the test can check that the
	 * intent was delivered.
	 */
	private final class Page implements PageItem {
		final View view = new View(activity);
		Intent intent;

		public View getView() { return view; }
		public Object getData() { return null; }
		public void handleIntent(Intent intent) { this.intent = intent; }
		public void onPageChanged(int index) { }
	}
}
