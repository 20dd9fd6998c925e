package com.bridenix.bee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;
import com.bridenix.bee.activitys.users.CUserPublishPreviewActivity;

import com.bridenix.bee.activitys.menu.CMenuImageSelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPhotoSelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPublishParamSelectActivity;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;

import java.io.FileOutputStream;
import java.time.Duration;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BeeServer;

@RunWith(RobolectricTestRunner.class)
public class DesignerJobsTest {
	@Test
	public void publishDesigner() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13800000002", "pw1234");
		System.out.println("HOME:" + text(home));
		tap(home, "设计师");
		System.out.println("HOME2:" + text(home));
		tap(home, "室内设计");
		System.out.println("HOMESTART:" + shadowOf(home).peekNextStartedActivity()+ " " + shadowOf(home).peekNextStartedActivity().getExtras().get("com.bridenix.bee.key.PUBLISH_QUERY"));
		shadowOf(home).getNextStartedActivity();
		CPublishEditorActivity editor = openEditor(home);
		editor.findViewById(R.id.btn_publish_submit).performClick();
		assertEquals("请选择专业", ShadowToast.getTextOfLatestToast());
		editor.findViewById(R.id.publish_item_rolelist).performClick();
		CPublishInfo roles = new CPublishInfo();
		roles.setString(PublishParam.ROLE_LIST, "室内设计");
		pick(editor, CMenuPublishParamSelectActivity.class, new Intent().putExtra("com.bridenix.bee.key.PUBLISH_INFO", roles));
		((EditText) editor.findViewById(R.id.publish_item_price)).setText("120");
		// the draft is saved every minute; leaving and publishing again offers it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		editor.findViewById(R.id.btn_back).performClick();
		BeeHost.returnResult(editor, home);
		editor = openEditor(home);
		System.out.println("EDITOR0:" + text(editor));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		offer.findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idle();
		System.out.println("EDITOR1:" + text(editor));
		((EditText) editor.findViewById(R.id.publish_item_businessscope)).setText("住宅 别墅");
		((EditText) editor.findViewById(R.id.publish_item_detail)).setText("十年经验");
		editor.findViewById(R.id.publish_item_area).performClick();
		CLocationParam area = new CLocationParam();
		area.setLocationInfo(AppManagers.getLocationManager().findInfoById(110105, null));
		pick(editor, CLocationAreaActivity.class, new Intent().putExtra("com.bridenix.bee.param.loc.AREA", area));
		editor.findViewById(R.id.textView_def).performClick();
		pick(editor, CMenuImageSelectActivity.class, new Intent().putExtra("com.bridenix.bee.key.IMAGE_PATH", jpeg(editor, "pic.jpg")));
		editor.findViewById(R.id.btn_caseinfo_add).performClick();
		BeeHost.idle();
		System.out.println("EDITOR2:" + text(editor));
		((EditText) editor.findViewById(R.id.publish_item_caseinfo_detail)).setText("样板间");
		GridView photos = editor.findViewById(R.id.publish_item_caseinfo_pic);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		Intent asked = shadowOf(editor).peekNextStartedActivity();
		CPhoto photo = asked.getParcelableExtra("com.bridenix.bee.key.PHOTO_INFO");
		photo.setPicUrl(jpeg(editor, "case.jpg"));
		pick(editor, CMenuPhotoSelectActivity.class, new Intent().putExtra("com.bridenix.bee.key.PHOTO_INFO", photo));
		System.out.println("EDITOR3:" + text(editor));
		editor.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idleUntil(editor::isFinishing);
		System.out.println("TOAST:" + ShadowToast.getTextOfLatestToast());
		System.out.println("SERVER:" + stored("<q><categoryId>2</categoryId></q>"));
		BeeHost.returnResult(editor, home);
		System.out.println("B0: t=" + System.currentTimeMillis());
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		System.out.println("B0: t=" + System.currentTimeMillis());
		BeeHost.idle();
		System.out.println("B0: t=" + System.currentTimeMillis());
		System.out.println("BROWSER:" + text(browser));
	}

	/** What the stand-in lists for the query (XML). */
	static String stored(String query) {
		return post("/publishInfoController/showPublishInfolist.do", query);
	}

	static String post(String path, String query) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(BeeHost.server() + path).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(query.getBytes(StandardCharsets.UTF_8));
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void browseDesigners() {
		CHomeActivity home = BeeHost.startHome();
		for (int i = 0; i < 50; i++) seed("张工" + i, "室内设计", "北京市,北京市,朝阳区");
		seed("王工", "室内设计", "上海市,上海市,徐汇区");
		seed("刘工", "景观设计", "上海市,上海市,徐汇区");
		tap(home, "设计师");
		tap(home, "室内设计");
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		ListView list = browser.findViewById(R.id.layout_mainlist);
		BeeHost.idleUntil(() -> rows(list) > 0);
		System.out.println("B1:" + text(browser));
		System.out.println("B1:" + rows(list) + " t=" + System.currentTimeMillis());
		View more = list.getAdapter().getView(list.getCount() - 1, null, list);
		System.out.println("B1b:" + ((TextView) more.findViewById(R.id.view_infomation)).getText());
		more.performClick();
		BeeHost.idleUntil(() -> rows(list) > 50);
		System.out.println("B2:" + rows(list) + " t=" + System.currentTimeMillis());
		System.out.println("B2:" + list.getAdapter().getCount());
		browser.findViewById(R.id.btn_location).performClick();
		CLocationParam city = new CLocationParam();
		city.setLocationInfo(AppManagers.getLocationManager().findInfoById(3101, null));
		pick(browser, CLocationAreaActivity.class, new Intent().putExtra("com.bridenix.bee.param.loc.AREA", city));
		BeeHost.idleUntil(() -> rows(list) == 1);
		System.out.println("B3:" + text(browser)+ list.getAdapter().getCount());
		tap(browser, "室内设计");
		System.out.println("B4:" + text(browser)+ list.getAdapter().getCount());
		tap(browser, "景观设计");
		BeeHost.idleUntil(() -> find(list, "刘工") != null);
		System.out.println("B5:" + text(browser)+ list.getAdapter().getCount());
		tap(browser, "刘工");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("B6:" + text(browser));
	}

	static int rows(ListView list) {
		return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void editOwnDesigner() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13800000004", "pw1234");
		int me = AppManagers.getUserManager().getUser().getElementId();
		post("/publishInfoController/insterPublishInfo.do", "<publishInfoWithBLOBs><userId>" + me + "</userId><categoryId>2</categoryId><category>设计师</category><linkMan>赵工"
			+ "</linkMan><phone>13800000004</phone><roleList>建筑设计</roleList><area>广东省,广州市,天河区</area><priceLow>300</priceLow><priceUnit>元/平方米</priceUnit><businessScope>商铺</businessScope></publishInfoWithBLOBs>");
		AppManagers.getUserManager().loadUserServices(null); // as the editor does after a save
		BeeHost.idleUntil(() -> AppManagers.getUserManager().getServicesList().size() == 1);
		home.findViewById(R.id.btn_sbar_persanol).performClick();
		BeeHost.idle();
		home.findViewById(R.id.user_publish).performClick();
		BeeHost.idleUntil(() -> find(home.getWindow().getDecorView(), "已开启") != null);
		System.out.println("E0:" + text(home));
		tap(home, "已开启");
		CUserPublishPreviewActivity preview = BeeHost.next(home, CUserPublishPreviewActivity.class);
		BeeHost.idle();
		System.out.println("E1:" + text(preview));
		preview.findViewById(R.id.btn_edit).performClick();
		CPublishEditorActivity editor = BeeHost.next(preview, CPublishEditorActivity.class);
		BeeHost.idle();
		System.out.println("E2:" + text(editor));
		((EditText) editor.findViewById(R.id.publish_item_price)).setText("350");
		editor.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idleUntil(editor::isFinishing);
		System.out.println("E3:" + ShadowToast.getTextOfLatestToast());
		BeeHost.returnResult(editor, preview);
		System.out.println("E4:" + text(preview));
		System.out.println("E5:" + stored("<q><userId>" + me + "</userId></q>"));
		preview.findViewById(R.id.btn_power_toggle).performClick();
		BeeHost.idle();
		Dialog ask = ShadowDialog.getLatestDialog();
		System.out.println("E6:" + ask + " " + ask.isShowing());
		ask.findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idle();
		System.out.println("E7:" + stored("<q><userId>" + me + "</userId></q>"));
		preview.findViewById(R.id.btn_power_toggle).performClick();
		BeeHost.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idle();
		System.out.println("E8:" + stored("<q><userId>" + me + "</userId></q>"));
	}

	/** A designer entry published by someone else, straight into the stand-in. */
	static void seed(String name, String role, String area) {
		post("/publishInfoController/insterPublishInfo.do", "<publishInfoWithBLOBs><categoryId>2</categoryId><category>设计师</category><linkMan>"
			+ name + "</linkMan><phone>13900000000</phone><roleList>" + role + "</roleList><area>" + area
			+ "</area><priceLow>90</priceLow><priceUnit>元/平方米</priceUnit></publishInfoWithBLOBs>");
	}

	/** Home's publish button, logged in: the category menu, the designers, the editor. */
	static CPublishEditorActivity openEditor(CHomeActivity home) {
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		BeeHost.idle();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		BeeHost.idle();
		CMenuCategorySelectActivity menu = BeeHost.next(home, CMenuCategorySelectActivity.class);
		BeeHost.idle();
		tap(menu, "设计师");
		BeeHost.returnResult(menu, home);
		CPublishEditorActivity editor = BeeHost.next(home, CPublishEditorActivity.class);
		BeeHost.idle();
		return editor;
	}

	/** Hands the activity the result of the picker it started last, as Android would. */
	static void pick(Activity a, Class<?> picker, Intent data) {
		Intent asked = shadowOf(a).getNextStartedActivity();
		assertEquals(picker.getName(), asked.getComponent().getClassName());
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
		BeeHost.idle();
	}

	/** A small JPEG in the app's temp folder, as the image pickers leave it. */
	static String jpeg(Activity a, String name) {
		String path = CacheHelper.getTempDir(a) + "/" + name;
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return path;
	}

	static String text(Activity a) {
		StringBuilder b = new StringBuilder();
		collect(a.getWindow().getDecorView(), b);
		return b.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
	}

	/** Taps the shown view with this text (the last one shown): its own listener, or its row in a list. */
	static void tap(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		assertNotNull(label + " not shown", v);
		for (View c = v; !c.hasOnClickListeners() || !c.performClick(); c = (View) c.getParent())
			if (c.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) c.getParent();
				int pos = list.getPositionForView(c);
				assertTrue(label, list.performItemClick(c, pos, list.getItemIdAtPosition(pos)));
				break;
			}
		BeeHost.idle();
	}

	static View find(View view, String label) {
		View found = view.isShown() && view instanceof TextView && label.contentEquals(((TextView) view).getText()) ? view : null;
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View f = find(((ViewGroup) view).getChildAt(i), label);
			found = f != null ? f : found;
		}
		return found;
	}
}
