/*
 * Drives the favourites flow under Robolectric. An advertiser account publishes two services and
 * logs out, then a second account favourites, lists and removes them, calls and texts the
 * advertiser, and checks the personal page counts. Each test begins with setup, which leaves the
 * advertiser's services in the static theirs array. Screens are driven by tap and confirm, which
 * find views by their shown text and then idle, and results are checked both on screen through
 * text and on the server through onServer. Manager calls become blocking through run, which waits
 * for the listener's onFinish.
 */
package com.bridenix.bee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.publish.CPublishFovaritesActivity;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.ApiUrls;
import com.bridenix.bee.data.webxml.param.CNeedsSubmitParam;
import com.bridenix.bee.data.webxml.param.CServicesSubmitParam;
import com.android.internal.telephony.ISms;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FavouriteJobsTest {
	@Test
	public void favouriteAServiceFromItsPreviewThenRemoveIt() {
		// The account logged in here is the one that favourites; the services it acts on were
		// published by the advertiser in setup.
		CHomeActivity home = setup("13988000011");
		CPublishBrowerActivity browser = preview(home);
		// The button does not toggle at once: it opens a confirm dialog, which confirm checks and
		// accepts.
		tap(browser, "收藏");
		confirm("收藏这条信息？");
		// The toast only appears once the server has answered, so the test idles until it shows
		// rather than asserting straight away.
		BeeHost.idleUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		// The favourite button is a Checkable whose checked state follows whether the shown entry
		// is a favourite.
		assertTrue(((Checkable) browser.findViewById(R.id.btn_favorties)).isChecked());
		// onServer reads this user's favourite services from the server, so this proves the
		// favourite was stored remotely with its contact, not only shown.
		assertTrue(onServer().contains("<linkMan>张工</linkMan>"));
		tap(browser, "收藏");
		confirm("取消收藏这条信息？");
		BeeHost.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(((Checkable) browser.findViewById(R.id.btn_favorties)).isChecked());
		// With no linkMan element left, the user's server-side favourites list holds no entry at
		// all.
		assertFalse(onServer().contains("<linkMan>"));
	}

	@Test
	public void myFavouritesListTheirPagesAndRemoval() {
		CHomeActivity home = setup("13988000012");
		// Favourites both advertiser services through the manager, so the favourites screen opens
		// with one entry in each of two categories.
		for (CPublishInfo info : theirs) {
			run(l -> users().addFavoriteService(info, l));
		}
		CPublishFovaritesActivity favourites = openFavourites(home);
		// text joins each shown non-empty text with '|' in view-tree order, so this pins the title
		// followed by each category tab and its count of 1.
		assertTrue(text(favourites).contains("我的收藏|施工队|1|设计师|1|"));
		tap(favourites, "设计师");
		assertTrue(text(favourites).contains("设计师|1|张工|设计师|面议|电话|"));
		// Tapping the row does not start an activity: it moves the screen's pager to its detail
		// page, item 1.
		tap(favourites, "张工");
		ViewPager pager = favourites.findViewById(R.id.vPager_view);
		assertEquals(1, pager.getCurrentItem());
		// The pager's second child is read as the detail page; it carries the favourite, phone and
		// SMS buttons.
		assertTrue(text(pager.getChildAt(1)).contains("详情|张工|设计师|面议|锦江区|收藏|电话|短信|"));
		tap(favourites, "收藏");
		confirm("取消收藏这条信息？");
		BeeHost.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		// Back first returns the pager to its list page (item 0) instead of leaving the activity.
		favourites.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		BeeHost.idle();
		assertEquals(0, pager.getCurrentItem());
		// Removing the only entry of a category drops that category's tab, while the other
		// favourite stays both on screen and on the server.
		assertTrue(text(favourites).contains("我的收藏|施工队|1|"));
		assertFalse(text(favourites).contains("张工"));
		assertFalse(onServer().contains("张工"));
		assertTrue(onServer().contains("李工"));
	}

	@Test
	public void favouriteNeedsKeepTheirCaptionAfterANewLogin() {
		CHomeActivity home = setup("13988000015"); // the advertiser logged out, this user logged in
		CNeedsSubmitParam need = new CNeedsSubmitParam();
		need.setInt(PublishParam.CATEGORY_ID, 20000);
		need.setString(PublishParam.NAME, "急招木工");
		run(l -> users().saveNeeds(need, l));
		// Waits until the manager's needs list holds exactly this need before reading it at index
		// 0.
		BeeHost.idleUntil(() -> users().getNeedsList() != null && users().getNeedsList().size() == 1);
		run(l -> users().addFavoriteNeed((CPublishInfo) users().getNeedsList().get(0), l));
		assertTrue(text(openFavourites(home)).contains("我的收藏|需求内容|1|"));
	}

	@Test
	public void callAndTextAnAdvertiserFromAPreview() throws Exception {
		CHomeActivity home = setup("13988000013");
		CPublishBrowerActivity browser = preview(home);
		// The phone button asks for confirmation naming the contact; OK starts a dial intent
		// rather than placing the call.
		tap(browser, "电话");
		confirm("确定拨打张工的电话吗？");
		Intent dial = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13988000001", dial.getDataString());
		// a phone with an SMS service
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createNullProxy(ISms.class));
		// Registering a null ISms proxy gives SmsManager a service to bind to; turning off handle
		// caching makes TelephonyManager look up that newly registered service.
		TelephonyManager.disableServiceHandleCaching();
		tap(browser, "短信");
		Dialog sms = ShadowDialog.getLatestDialog();
		// The SMS dialog shows its title, the contact, the number and its two buttons, in that
		// order.
		assertEquals("发送短信|张工|13988000001|取消|确定|", text(sms.getWindow().getDecorView()));
		((EditText) sms.findViewById(R.id.dlg_message)).setText("您好，想请您设计客厅");
		sms.findViewById(R.id.dlg_positiveButton).performClick();
		// a send that fails can be tried again
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		// The failure code is delivered through the sent PendingIntent; idling lets the app handle
		// that result and show its toast.
		BeeHost.idle();
		assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
		// After a failed send the dialog stays open with its send button enabled, so the same
		// message can be sent again.
		assertTrue(sms.findViewById(R.id.dlg_positiveButton).isEnabled());
		sms.findViewById(R.id.dlg_positiveButton).performClick();
		// The second click sent a new message, and the last-sent params are that one.
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13988000001", sent.getDestinationAddress());
		assertEquals("您好，想请您设计客厅", sent.getText());
		// An OK result shows the sent toast and closes the dialog.
		sent.getSentIntent().send(Activity.RESULT_OK);
		BeeHost.idle();
		assertEquals("短信已发送", ShadowToast.getTextOfLatestToast());
		assertFalse(sms.isShowing());
	}

	@Test
	public void personalPageCountsAndMyServices() {
		CHomeActivity home = setup("13988000014");
		// This user publishes two services of their own, saves one need and favourites one of the
		// advertiser's services.
		publish(5, "注册师", 0, "赵工");
		publish(6, "装修工", 0, "赵工");
		CNeedsSubmitParam need = new CNeedsSubmitParam();
		need.setInt(PublishParam.CATEGORY_ID, 20000);
		need.setString(PublishParam.NAME, "急招水电工");
		run(l -> users().saveNeeds(need, l));
		run(l -> users().addFavoriteService(theirs[0], l));
		BeeHost.idleUntil(() -> users().getServicesList() != null && users().getServicesList().size() == 2);
		CPublishInfo off = (CPublishInfo) users().getServicesList().get(0);
		// Powers off the service at index 0; the list checked below shows that one as closed and
		// the other as open.
		run(l -> users().powerOffService(off.getElementId(), l));
		home.findViewById(R.id.btn_sbar_persanol).performClick();
		BeeHost.idle();
		// The count of 2 still includes the powered-off service.
		assertTrue(text(home).contains("我的发布|2|我的需求|1|我的收藏|1|"));
		home.findViewById(R.id.user_publish).performClick();
		BeeHost.idle();
		assertTrue(text(home).contains("我的发布|2|装修工|已关闭|注册师|已开启|我的需求|1|"));
	}

	/**
	 * The advertiser's two services in the manager's list order. setup overwrites them at the
	 * start of each test, and tests read them after the second user has logged in.
	 */
	static CPublishInfo[] theirs;

	/** Setup: an advertiser with services of several categories, then this user logged in. */
	static CHomeActivity setup(String me) {
		// The advertiser logs in and publishes first, so that theirs can be taken from the
		// services list before anyone else logs in.
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13988000001", "pw1234");
		publish(2, "设计师", 22, "张工");
		publish(14, "施工队", 0, "李工");
		// Both saves must be in the list before it is read, so the test waits for size 2 and
		// indexes 0 and 1 exist.
		BeeHost.idleUntil(() -> users().getServicesList() != null && users().getServicesList().size() == 2);
		theirs = new CPublishInfo[] {(CPublishInfo) users().getServicesList().get(0), (CPublishInfo) users().getServicesList().get(1)};
		// Logs the advertiser out and waits for the answer, so the next login starts from a
		// logged-out state.
		run(l -> users().logoutCurrent(l));
		BeeHost.login(me, "pw1234");
		return home;
	}

	static UserManager users() {
		return AppManagers.getUserManager();
	}

	/**
	 * Each service gets the same phone and the area given as province, city and district separated
	 * by commas. The dial and SMS checks expect that number, and the detail page shows the
	 * district.
	 */
	static void publish(int category, String name, int type, String contact) {
		CServicesSubmitParam s = new CServicesSubmitParam();
		s.setInt(PublishParam.CATEGORY_ID, category);
		s.setString(PublishParam.CATEGORY, name);
		s.setInt(PublishParam.TYPE_ID, type);
		s.setString(PublishParam.CONTACTS, contact);
		s.setString(PublishParam.PHONE, "13988000001");
		s.setString(PublishParam.AREA, "四川省,成都市,锦江区");
		run(l -> users().saveServices(s, l));
	}

	/** Runs a manager call and waits for its answer. */
	static void run(Consumer<DataListener> call) {
		// A one-element array lets the anonymous listener set a flag that the lambda below reads;
		// a local boolean could not be assigned from inside the inner class.
		boolean[] done = {false};
		call.accept(new DataListener() {
			public void onStart(DataRequest r) {}
			public void onProgress(DataRequest r, int p) {}
			// Only onFinish sets the flag, whatever status st it carries, so a failed call also
			// ends the wait and later assertions catch it.
			public void onFinish(DataRequest r, int st, DataResponse d) { done[0] = true; }
		});
		BeeHost.idleUntil(() -> done[0]);
	}

	/** What the stand-in holds as the logged-in user's favourite services. */
	static String onServer() {
		// The URL is built from the logged-in user's id, so this must be called after login; the
		// page arguments 0 and 100 are passed as they stand.
		try (InputStream in = new URL(ApiUrls.getFavoriteServicesUrl(users().getUserId(), 0, 100)).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A read error fails the test as an AssertionError, so callers need not declare
			// IOException.
			throw new AssertionError(e);
		}
	}

	/** Home: the designers, interior design, the advertiser's row: its preview. */
	static CPublishBrowerActivity preview(CHomeActivity home) {
		tap(home, "设计师");
		tap(home, "室内设计");
		// The second tap starts the browser from Home; next takes that started activity and runs
		// it.
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		// Tapping the advertiser's row opens the preview inside the same browser, which is
		// returned.
		tap(browser, "张工");
		return browser;
	}

	static CPublishFovaritesActivity openFavourites(CHomeActivity home) {
		// The personal tab has to be shown first, because the favourites entry lives on that page.
		home.findViewById(R.id.btn_sbar_persanol).performClick();
		BeeHost.idle();
		home.findViewById(R.id.user_favorites).performClick();
		CPublishFovaritesActivity favourites = BeeHost.next(home, CPublishFovaritesActivity.class);
		BeeHost.idle();
		return favourites;
	}

	/** The confirm dialog shows the question; its OK is clicked. */
	static void confirm(String question) {
		// Takes the latest dialog, so it must run right after the tap that opened it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(question, ((TextView) dialog.findViewById(R.id.dlg_message)).getText().toString());
		dialog.findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idle();
	}

	static String text(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	static String text(View view) {
		StringBuilder b = new StringBuilder();
		// Only shown TextViews with text add to the result, each followed by '|'. Buttons are
		// TextViews, so their labels appear too: a title over a tab with a badge of 1 gives
		// "title|tab|1|".
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) b.append(((TextView) view).getText()).append('|');
		// A hidden group is skipped along with everything inside it.
		if (view.isShown() && view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(text(((ViewGroup) view).getChildAt(i)));
		return b.toString();
	}

	/** Taps the shown view with this text: its list row if it sits in a list, else the view or its clickable parent. */
	static void tap(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		assertNotNull(label + " not shown", v);
		// Climbs from the matched view itself. At each level it first checks whether the view sits
		// directly in an AdapterView and clicks it as that list's item, and otherwise clicks the
		// view if it has a click listener.
		for (View c = v; c.getParent() instanceof View; c = (View) c.getParent())
			if (c.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) c.getParent();
				int pos = list.getPositionForView(c);
				list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
				BeeHost.idle();
				return;
			} else if (c.hasOnClickListeners()) {
				c.performClick();
				BeeHost.idle();
				return;
			}
		// Reaching the window root with neither a list row nor a listener fails the test.
		fail(label + " not clickable");
	}

	static View find(View view, String label) {
		if (!view.isShown()) return null;
		// The search is depth-first and the first match in child order wins; contentEquals
		// compares the CharSequence without converting it.
		if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View f = find(((ViewGroup) view).getChildAt(i), label);
				if (f != null) return f;
			}
		return null;
	}
}
