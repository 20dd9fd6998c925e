/*
 * Drives the needs screens through the real UI and checks what reaches the HTTP server at
 * BeeHost.server(). Needs are seeded and read back by posting XML bodies through post(). Each test
 * starts home with BeeHost, clicks views and waits with BeeHost.idleUntil until a list reaches an
 * expected row count. It follows each started screen with BeeHost.next and hands results back with
 * returnResult. The helpers find, click and text walk view trees depth first, so rows and menu
 * entries are matched by their visible text and not by their ids.
 */
package com.bridenix.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;
import com.bridenix.bee.activitys.publish.CPublishPreviewActivity;
import com.bridenix.bee.activitys.users.CUserLoginActivity;
import com.bridenix.bee.activitys.users.CUserNeedsListActivity;
import com.bridenix.bee.activitys.users.CUserPublishPreviewActivity;
import com.bridenix.bee.data.manager.AppManagers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The needs hall, publish a need, my needs, favourite a need. */
@RunWith(RobolectricTestRunner.class)
public class NeedsJobsTest {

	/** Each job on a new stand-in: the counts below start from an empty server. */
	@Before
	public void newServer() {
		System.clearProperty("bee.server");
	}

	@Test
	public void needsHallFiltersPagesAndPreviews() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		// Even i gives 设计师 and odd i gives 施工队, 26 of each. Only i 0, 1 and 2 are in 福田区, and two
		// of those (0 and 2) are 设计师. That yields the 26, 2 and 3 row counts asserted below.
		for (int i = 0; i < 52; i++) {
			addNeed(-1, "刷墙" + i, i % 2 == 0 ? "设计师" : "施工队", i < 3 ? "福田区" : "宝安区");
		}
		home.findViewById(R.id.btn_sbar_needs).performClick();
		ListView list = needsList(home);
		// The first load stops at 50 of the 52 needs, and it must already include the last one
		// added.
		assertTrue(waitRows(list, 50));
		assertTrue(text(list).contains("刷墙51"));
		BeeHost.idle();
		// "more": the footer row asks for the next page
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		// waitRows counts the wrapped adapter, so the footer row itself is never part of the 52.
		assertTrue(waitRows(list, 52));

		home.findViewById(R.id.btn_sch_category).performClick();
		BeeHost.idle();
		View menu = home.findViewById(R.id.menu_category);
		assertTrue(menu.isShown());
		click(find(menu, "设计师"));
		// Picking 设计师 leaves the 26 even-numbered needs, closes the menu and writes the choice
		// onto the category button.
		assertTrue(waitRows(list, 26));
		assertFalse(menu.isShown());
		assertEquals("设计师", ((TextView) home.findViewById(R.id.btn_sch_category)).getText().toString());
		assertFalse(text(list).contains("施工队"));

		home.findViewById(R.id.btn_sch_area).performClick();
		// The area picker returns 福田区, which narrows the 26 设计师 needs to i 0 and 2.
		pickArea(BeeHost.next(home, CLocationAreaActivity.class), home);
		assertTrue(waitRows(list, 2));
		assertEquals("深圳市福田区", ((TextView) home.findViewById(R.id.btn_sch_area)).getText().toString());

		// Choosing "all" drops the category filter but keeps the area, so all three 福田区 needs
		// show.
		home.findViewById(R.id.btn_sch_category).performClick();
		home.findViewById(R.id.txt_btn_all).performClick();
		assertTrue(waitRows(list, 3));
		// findViewById returns the first row bar, which must be 刷墙2, the last of the three added.
		String row = text(list.findViewById(R.id.list_item_bar));
		assertTrue(row, row.contains("刷墙2") && row.contains("发布"));
		list.findViewById(R.id.list_item_bar).performClick();
		CPublishPreviewActivity preview = BeeHost.next(home, CPublishPreviewActivity.class);
		assertTrue(text(preview.findViewById(R.id.layout_preview)).contains("刷墙2"));
	}

	@Test
	public void publishNeedOpensNeedsTabWithIt() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		// With no one logged in, the need button starts the login screen instead of the editor.
		home.findViewById(R.id.btn_sumbit_need).performClick();
		assertEquals(CUserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		BeeHost.login("13912345678", "secret1");
		// After logging in, the submit tab has to be reopened before the need button leads to the
		// editor.
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		home.findViewById(R.id.btn_sumbit_need).performClick();
		CPublishEditorActivity editor = BeeHost.next(home, CPublishEditorActivity.class);
		// The editor fills the contact phone from the logged-in account.
		assertEquals("13912345678", ((TextView) editor.findViewById(R.id.publish_item_phone)).getText().toString());
		((TextView) editor.findViewById(R.id.publish_item_content)).setText("需要设计师画图");
		// Submitting without a category only shows the category prompt as a toast and keeps the
		// editor open.
		editor.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idle();
		assertEquals(editor.getString(R.string.prompt_needss_check_category), ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());

		editor.findViewById(R.id.publish_item_category).performClick();
		CMenuCategorySelectActivity categories = BeeHost.next(editor, CMenuCategorySelectActivity.class);
		click(find(categories.getWindow().getDecorView(), "设计师"));
		BeeHost.returnResult(categories, editor);
		editor.findViewById(R.id.publish_item_area).performClick();
		pickArea(BeeHost.next(editor, CLocationAreaActivity.class), editor);
		// The editor shows the area joined with spaces; the server copy below holds it joined with
		// commas.
		assertEquals("广东省 深圳市 福田区", ((TextView) editor.findViewById(R.id.publish_item_area)).getText().toString());
		editor.findViewById(R.id.btn_publish_submit).performClick();
		assertTrue(BeeHost.idleUntil(editor::isFinishing));
		// An empty demandHallWithBLOBs element in the body lists the needs held by the server, so
		// the published need can be checked field by field.
		String held = post("/demandHallController/showDemandHall.do", "<demandHallWithBLOBs></demandHallWithBLOBs>");
		assertTrue(held, held.contains("<content>需要设计师画图</content><category>设计师</category><categoryId>20000</categoryId>"
				+ "<area>广东省,深圳市,福田区</area><linkMan>老李</linkMan><phone>13912345678</phone>"));

		// Handing the editor's result to home makes home start itself again with a new intent.
		BeeHost.returnResult(editor, home);
		Intent again = shadowOf(home).getNextStartedActivity();
		assertEquals(CHomeActivity.class.getName(), again.getComponent().getClassName());
		// Home is singleTask: the intent comes back to it
		ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ClassParameter.from(Intent.class, again));
		// Page 1 of the pager is the needs tab, which must list the new need stamped 刚刚 发布.
		assertEquals(1, ((ViewPager) home.findViewById(R.id.vPager_view)).getCurrentItem());
		ListView list = needsList(home);
		assertTrue(waitRows(list, 1));
		assertTrue(text(list).contains("需要设计师画图"));
		assertTrue(text(list).contains("刚刚 发布"));
	}

	@Test
	public void myNeedsPreviewEditAndPower() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13912345678", "secret1");
		int me = AppManagers.getUserManager().getUserId();
		addNeed(me, "刷墙", "设计师", "福田区");
		// This need belongs to user 99, so the one-row count below shows that the list holds only
		// the logged-in user's needs.
		addNeed(99, "别人的需求", "设计师", "福田区");
		home.findViewById(R.id.btn_sbar_persanol).performClick();
		home.findViewById(R.id.user_needs).performClick();
		CUserNeedsListActivity mine = BeeHost.next(home, CUserNeedsListActivity.class);
		ListView list = (ListView) mine.findViewById(R.id.layout_mainlist);
		assertTrue(waitRows(list, 1));
		assertTrue(text(list).contains("刷墙"));
		list.findViewById(R.id.list_item_bar).performClick();
		CUserPublishPreviewActivity preview = BeeHost.next(mine, CUserPublishPreviewActivity.class);
		View power = preview.findViewById(R.id.btn_power_toggle);
		// A listed need starts switched on.
		assertTrue(((Checkable) power).isChecked());
		// The first pass switches the need off and the second switches it back on. Each pass
		// confirms through the dialog, waits until the toggle matches and checks that the server
		// stores infoStatus N, then Y.
		for (String status : new String[] {"N", "Y"}) {
			power.performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
			assertTrue(BeeHost.idleUntil(() -> ((Checkable) power).isChecked() == "Y".equals(status)));
			assertTrue(myNeeds(me).contains("<infoStatus>" + status + "</infoStatus>"));
		}

		// Editing from the preview opens the editor filled with the current content; saving must
		// update both the preview and the server copy.
		preview.findViewById(R.id.btn_edit).performClick();
		CPublishEditorActivity editor = BeeHost.next(preview, CPublishEditorActivity.class);
		assertEquals("刷墙", ((TextView) editor.findViewById(R.id.publish_item_content)).getText().toString());
		((TextView) editor.findViewById(R.id.publish_item_content)).setText("刷墙两间");
		editor.findViewById(R.id.btn_publish_submit).performClick();
		assertTrue(BeeHost.idleUntil(editor::isFinishing));
		BeeHost.returnResult(editor, preview);
		assertTrue(text(preview.findViewById(R.id.layout_preview)).contains("刷墙两间"));
		assertTrue(myNeeds(me).contains("<content>刷墙两间</content>"));
	}

	@Test
	public void favouriteNeedFromPreviewAndRemoveIt() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		// The user of -1 sends no userId, so the need is not the logged-in user's own.
		addNeed(-1, "刷墙", "设计师", "福田区");
		BeeHost.login("13912345678", "secret1");
		int me = AppManagers.getUserManager().getUserId();
		home.findViewById(R.id.btn_sbar_needs).performClick();
		ListView list = needsList(home);
		assertTrue(waitRows(list, 1));
		list.findViewById(R.id.list_item_bar).performClick();
		CPublishPreviewActivity preview = BeeHost.next(home, CPublishPreviewActivity.class);
		View favourite = preview.findViewById(R.id.btn_favorties);
		// The favourites listing path is built from the logged-in user's id.
		String favourites = "/collectionController/" + me + "/1/2147483647/showCollectionDemandHall.do";
		// Pass true adds the favourite and pass false removes it. Each pass waits for the toggle,
		// checks the matching toast and checks whether the server's favourites still contain the
		// need.
		for (boolean on : new boolean[] {true, false}) {
			favourite.performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
			assertTrue(BeeHost.idleUntil(() -> ((Checkable) favourite).isChecked() == on));
			assertEquals(preview.getString(on ? R.string.prompt_publish_favorites_add : R.string.prompt_publish_favorites_remove),
					ShadowToast.getTextOfLatestToast());
			assertEquals(on, post(favourites, "").contains("<content>刷墙</content>"));
		}
	}

	/**
	 * The userId element is sent only for a positive user, so passing -1 or 0 posts a need with no
	 * owner.
	 */
	private static void addNeed(int user, String content, String category, String district) throws Exception {
		post("/demandHallController/addDemandHall.do", "<?xml version=\"1.0\"?><demandHallWithBLOBs>"
				+ (user > 0 ? "<userId>" + user + "</userId>" : "") + "<content>" + content + "</content><category>" + category
				+ "</category><categoryId>20000</categoryId><area>广东省,深圳市," + district
				+ "</area><linkMan>张三</linkMan><phone>13800000001</phone></demandHallWithBLOBs>");
	}

	/**
	 * Lists the needs the server holds for one user, as the raw XML response.
	 */
	private static String myNeeds(int user) throws Exception {
		return post("/demandHallController/showOwnerDemandHall.do", "<demandHallWithBLOBs><userId>" + user + "</userId></demandHallWithBLOBs>");
	}

	/**
	 * Posts the body as UTF-8 and returns the whole response decoded as UTF-8. HttpURLConnection
	 * throws an IOException from getInputStream when the status is an error, so a rejected request
	 * fails the test.
	 */
	private static String post(String path, String body) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(BeeHost.server() + path).openConnection();
		http.setRequestMethod("POST");
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Picks 广东省 › 深圳市 › 福田区 on the area screen and hands its result back. */
	private static void pickArea(CLocationAreaActivity area, Activity parent) {
		// Idling after each tap lets the next level's list fill before its entry is searched for.
		for (String name : new String[] {"广东省", "深圳市", "福田区"}) {
			click(find(area.getWindow().getDecorView(), name));
			BeeHost.idle();
		}
		// Tapping the district must close the area screen by itself, with no confirm step.
		assertTrue(area.isFinishing());
		BeeHost.returnResult(area, parent);
	}

	private static ListView needsList(CHomeActivity home) {
		// Home holds more than one list with the id layout_mainlist. Going up two levels from the
		// category button reaches the needs page, so the search finds the needs list and not
		// home's main list.
		return (ListView) ((View) home.findViewById(R.id.btn_sch_category).getParent().getParent()).findViewById(R.id.layout_mainlist);
	}

	private static boolean waitRows(ListView list, int rows) {
		// The wrapped adapter leaves out header and footer rows, so the count is the number of
		// needs shown. It returns false if idleUntil gives up before the count matches.
		return BeeHost.idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows);
	}

	private static View find(View view, String text) {
		// A match needs the exact full text and a shown view, so hidden copies of the same label
		// are skipped.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		// Children are searched in order and the first hit wins; the result is null when nothing
		// matches.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the view or the nearest parent that takes the click (list rows). */
	private static void click(View view) {
		// performClick returns true only when a click listener ran, so the loop climbs from a
		// row's label to the view that handles the click.
		while (!view.performClick()) {
			view = (View) view.getParent();
		}
	}

	private static String text(View view) {
		StringBuilder text = new StringBuilder();
		// Only this view's own visibility is checked. Each visible TextView adds its text and a
		// newline, in tree order.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			text.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
