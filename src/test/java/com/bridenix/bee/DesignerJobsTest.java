/*
 * Robolectric tests for the designer category: publishing through the editor with a saved draft,
 * browsing with paging and area and type filters, previewing another user's entry with pictures,
 * and editing one's own entry and switching it off and on. Picker screens are not run; pick
 * answers the activity's last started intent with a prepared result. seed and stored post XML
 * straight to BeeServer's publish endpoints, so tests can plant other users' entries and read back
 * what the app saved. CategoryJobsTest reuses the static helpers.
 */
package com.bridenix.bee;

import static com.bridenix.bee.LocationJobsTest.find;
import static com.bridenix.bee.LocationJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.menu.CMenuImageSelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPhotoSelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPublishParamSelectActivity;
import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;
import com.bridenix.bee.activitys.publish.CPublishPreviewActivity;
import com.bridenix.bee.activitys.users.CUserPublishPreviewActivity;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.cache.CacheHelper;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.MessageResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Publish, browse, preview and edit on the designers (RLFW_SJS). The pickers the editor starts are handed
 * the result their screen returns (those screens are tested in PickerJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerJobsTest {
	/**
	 * Intent extra keys carrying the results of the parameter, area and photo pickers.
	 */
	static final String INFO = "com.bridenix.bee.key.PUBLISH_INFO", AREA = "com.bridenix.bee.param.loc.AREA",
		PHOTO = "com.bridenix.bee.key.PHOTO_INFO";

	@Test
	public void publishDesigner() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13615000001", "pw1234");
		CPublishEditorActivity editor = openEditor(home);
		editor.findViewById(R.id.btn_publish_submit).performClick();
		// An empty submit is refused first with the role prompt.
		assertEquals("请选择专业", ShadowToast.getTextOfLatestToast());
		editor.findViewById(R.id.publish_item_rolelist).performClick();
		CPublishInfo roles = new CPublishInfo();
		roles.setString(PublishParam.ROLE_LIST, "室内设计");
		// The role picker's result is a CPublishInfo that carries only ROLE_LIST.
		pick(editor, CMenuPublishParamSelectActivity.class, new Intent().putExtra(INFO, roles));
		type(editor, R.id.publish_item_price, "120");
		// the draft is saved every minute; leaving and publishing again offers it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		editor.findViewById(R.id.btn_back).performClick();
		BeeHost.returnResult(editor, home);
		editor = openEditor(home);
		// The reopened editor starts empty. Only the draft dialog's positive button brings back
		// the role and price.
		assertEquals("", text(editor, R.id.publish_item_price));
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
		assertEquals("室内设计", text(editor, R.id.publish_item_rolelist));
		assertEquals("120", text(editor, R.id.publish_item_price));
		((Spinner) editor.findViewById(R.id.publish_item_price_unit)).setSelection(1);
		type(editor, R.id.publish_item_businessscope, "住宅 别墅");
		type(editor, R.id.publish_item_detail, "十年经验");
		editor.findViewById(R.id.publish_item_area).performClick();
		// location wraps the location manager's entry for the id as the area picker's result. The
		// field then shows three names separated by spaces.
		pick(editor, CLocationAreaActivity.class, new Intent().putExtra(AREA, location(110105)));
		assertEquals("北京市 北京市 朝阳区", text(editor, R.id.publish_item_area));
		editor.findViewById(R.id.textView_def).performClick();
		pick(editor, CMenuImageSelectActivity.class, new Intent().putExtra("com.bridenix.bee.key.IMAGE_PATH", jpeg(editor, "pic.jpg")));
		// The picked file must have been decoded into a BitmapDrawable on the picture view.
		assertTrue(((ImageView) editor.findViewById(R.id.publish_item_pic)).getDrawable() instanceof BitmapDrawable);
		editor.findViewById(R.id.btn_caseinfo_add).performClick();
		BeeHost.idle();
		type(editor, R.id.publish_item_caseinfo_detail, "样板间");
		GridView photos = editor.findViewById(R.id.publish_item_caseinfo_pic);
		// Clicking the first cell of the case photo grid starts the photo picker. The CPhoto sent
		// with that intent gets a JPEG path and is returned, so the result keeps whatever the
		// editor put in it.
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		CPhoto photo = shadowOf(editor).peekNextStartedActivity().getParcelableExtra(PHOTO);
		photo.setPicUrl(jpeg(editor, "case.jpg"));
		pick(editor, CMenuPhotoSelectActivity.class, new Intent().putExtra(PHOTO, photo));
		editor.findViewById(R.id.btn_publish_submit).performClick();
		assertTrue(BeeHost.idleUntil(editor::isFinishing));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The entry is found by category id and business scope. It is URL-decoded before the
		// fields are matched.
		String held = URLDecoder.decode(stored("<q><categoryId>2</categoryId><businessScope>住宅 别墅</businessScope></q>"), StandardCharsets.UTF_8);
		// The link man must be the nickname BeeHost.login registered, and the area is stored
		// comma-separated. The two pic paths under /upload show both images were uploaded.
		for (String field : new String[] {"<roleList>室内设计</roleList>", "<priceLow>120</priceLow>", "<priceUnit>元/套</priceUnit>",
			"<detailInfo>十年经验</detailInfo>", "<linkMan>老李</linkMan>", "<area>北京市,北京市,朝阳区</area>", "<pic>/upload/portrait/",
			"<content>样板间</content><picList><pic><url>/upload/case/"})
			assertTrue(field, held.contains(field));
		BeeHost.returnResult(editor, home);
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		// The new entry must appear in the browser Home opens once the editor's result is
		// returned.
		assertTrue(BeeHost.idleUntil(() -> find(browser.getWindow().getDecorView(), "住宅 别墅") != null));
	}

	@Test
	public void browseDesigners() {
		CHomeActivity home = BeeHost.startHome();
		// Fifty matching entries fill the first page. One more in another area and one with
		// another role give the area and type filters something to exclude.
		for (int i = 0; i < 50; i++)
			seed("<linkMan>张工" + i + "</linkMan><roleList>室内设计</roleList><area>北京市,北京市,朝阳区</area>");
		seed("<linkMan>王工</linkMan><roleList>室内设计</roleList><area>上海市,上海市,徐汇区</area>");
		seed("<linkMan>刘工</linkMan><roleList>景观设计</roleList><area>上海市,上海市,徐汇区</area>");
		tap(home, "设计师");
		tap(home, "室内设计");
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		ListView list = browser.findViewById(R.id.layout_mainlist);
		// rows counts only the wrapped adapter, leaving out header and footer views, so the first
		// load must hold exactly 50 rows.
		assertTrue(BeeHost.idleUntil(() -> rows(list) == 50));
		assertNull(find(list, "刘工"));
		// The last adapter position is the more footer. Its view is built from the adapter and
		// clicked to load the next page.
		View more = list.getAdapter().getView(list.getCount() - 1, null, list);
		assertEquals("查看更多", ((TextView) more.findViewById(R.id.view_infomation)).getText().toString());
		more.performClick();
		assertTrue(BeeHost.idleUntil(() -> rows(list) > 50));
		browser.findViewById(R.id.btn_location).performClick();
		// Picking the area result for id 3101 must narrow the list to one row and set the location
		// button to the asserted name.
		pick(browser, CLocationAreaActivity.class, new Intent().putExtra(AREA, location(3101)));
		assertTrue(BeeHost.idleUntil(() -> rows(list) == 1 && find(list, "王工") != null));
		assertEquals("上海市", text(browser, R.id.btn_location));
		tap(browser, "室内设计"); // the type tag opens its menu
		tap(browser, "景观设计");
		assertTrue(BeeHost.idleUntil(() -> rows(list) == 1 && find(list, "刘工") != null));
		tap(browser, "刘工");
		// Tapping a row must move the browser's pager to page 1, which shows the seeded area.
		assertEquals(1, ((ViewPager) browser.findViewById(R.id.vPager_view)).getCurrentItem());
		assertNotNull(find(browser.getWindow().getDecorView(), "徐汇区"));
	}

	@Test
	public void previewDesigner() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13615000003", "pw1234");
		String[] pic = new String[1];
		// uploadPortrait reports the server path in its MessageResult. The seeded entry uses that
		// path both as its picture and as a case photo.
		AppManagers.getUserManager().uploadPortrait(jpeg(home, "p3.jpg"), new DataListener() {
			public void onStart(DataRequest r) {}
			public void onProgress(DataRequest r, int p) {}
			public void onFinish(DataRequest r, int s, DataResponse d) { pic[0] = ((MessageResult) d).getMessage(); }
		});
		BeeHost.idleUntil(() -> pic[0] != null);
		// The case list is XML nested inside the caseInfo element, so it is URL-encoded there.
		String cases = "<caseInfoList><caseInfo><name>1</name><content>别墅庭院</content><picList><pic><url>" + pic[0]
			+ "</url></pic></picList></caseInfo></caseInfoList>";
		seed("<linkMan>孙工</linkMan><roleList>建筑设计</roleList><area>广东省,深圳市,南山区</area><pic>" + pic[0]
			+ "</pic><detailInfo>擅长园林</detailInfo><caseInfo>" + URLEncoder.encode(cases, StandardCharsets.UTF_8) + "</caseInfo>");
		tap(home, "设计师");
		tap(home, "建筑设计");
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		ListView list = browser.findViewById(R.id.layout_mainlist);
		assertTrue(BeeHost.idleUntil(() -> find(list, "孙工") != null));
		// no service row sends PRVIEW (only the needs rows do): the action is handed as a row would send it
		View row = (View) find(list, "孙工").getParent().getParent();
		// Two parents up from the name's text view is the row. Its list position gives the
		// CPublishInfo handed to onImageLoaded.
		browser.onImageLoaded("com.bridenix.bee.action.PRVIEW", (CPublishInfo) list.getItemAtPosition(list.getPositionForView(row)), row);
		CPublishPreviewActivity preview = BeeHost.next(browser, CPublishPreviewActivity.class);
		ImageView picView = preview.findViewById(R.id.publish_item_pic);
		GridView casePhotos = preview.findViewById(R.id.publish_item_caseinfo_pic);
		// The images load in the background, so the poll waits until the main picture and the
		// single case photo are both decoded.
		assertTrue(BeeHost.idleUntil(() -> picView.getDrawable() instanceof BitmapDrawable && casePhotos.getChildCount() == 1
			&& ((ImageView) casePhotos.getChildAt(0).findViewById(R.id.imageview_photo)).getDrawable() instanceof BitmapDrawable));
		assertEquals("孙工", text(preview, R.id.publish_item_contacts));
		assertEquals("设计师 ， 建筑设计", text(preview, R.id.publish_item_category_rolelist));
		// The price 90 and its unit come from the fixed fields seed adds.
		assertEquals("90 元/平方米", text(preview, R.id.publish_item_price));
		assertEquals("擅长园林", text(preview, R.id.publish_item_detail));
		assertEquals("南山区", text(preview, R.id.publish_item_area));
		assertNotNull(find(preview.getWindow().getDecorView(), "别墅庭院"));
	}

	@Test
	public void editOwnDesigner() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13615000004", "pw1234");
		// Seeding with the logged-in user's element id makes the entry this user's own service.
		int me = AppManagers.getUserManager().getUser().getElementId();
		seed("<userId>" + me + "</userId><linkMan>赵工</linkMan><roleList>建筑设计</roleList><area>广东省,广州市,天河区</area>"
			+ "<businessScope>商铺</businessScope>");
		// Reloads the user's services with a null listener, then polls until the list holds the
		// one seeded entry.
		AppManagers.getUserManager().loadUserServices(null); // as the editor does after a save
		BeeHost.idleUntil(() -> AppManagers.getUserManager().getServicesList().size() == 1);
		home.findViewById(R.id.btn_sbar_persanol).performClick();
		BeeHost.idle();
		home.findViewById(R.id.user_publish).performClick();
		BeeHost.idle();
		tap(home, "已开启");
		CUserPublishPreviewActivity preview = BeeHost.next(home, CUserPublishPreviewActivity.class);
		assertEquals("商铺", text(preview, R.id.publish_item_businessscope));
		preview.findViewById(R.id.btn_edit).performClick();
		CPublishEditorActivity editor = BeeHost.next(preview, CPublishEditorActivity.class);
		BeeHost.idle();
		assertEquals("建筑设计", text(editor, R.id.publish_item_rolelist));
		assertEquals("90", text(editor, R.id.publish_item_price));
		assertEquals("商铺", text(editor, R.id.publish_item_businessscope));
		assertEquals("广东省 广州市 天河区", text(editor, R.id.publish_item_area));
		type(editor, R.id.publish_item_price, "350");
		editor.findViewById(R.id.btn_publish_submit).performClick();
		assertTrue(BeeHost.idleUntil(editor::isFinishing));
		// Saving an existing entry shows its own toast and must update the preview it returns to.
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		BeeHost.returnResult(editor, preview);
		assertEquals("350 元/平方米", text(preview, R.id.publish_item_price));
		String mine = "<q><userId>" + me + "</userId></q>";
		assertTrue(stored(mine).contains("<priceLow>350</priceLow>"));
		// Each pass taps the toggle and confirms the dialog. The first pass must store infoStatus
		// N, the second Y, and the button label and toast must follow the same state.
		for (String[] power : new String[][] {{"N", "已关闭"}, {"Y", "已开启"}}) {
			preview.findViewById(R.id.btn_power_toggle).performClick();
			BeeHost.idle();
			ShadowDialog.getLatestDialog().findViewById(R.id.dlg_positiveButton).performClick();
			BeeHost.idle();
			assertTrue(stored(mine).contains("<infoStatus>" + power[0] + "</infoStatus>"));
			assertEquals(power[1], text(preview, R.id.btn_power_toggle));
			assertEquals("服务" + power[1], ShadowToast.getTextOfLatestToast());
		}
	}

	/** Home's publish button, logged in: the category menu, the designers, the editor. */
	static CPublishEditorActivity openEditor(CHomeActivity home) {
		// The same path as CategoryJobsTest.editor, but without the empty-form check or the shared
		// fields. The designer label picks the category.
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
		// getNextStartedActivity removes the intent it returns. Each pick must therefore follow
		// the click that started its picker, and the result code is always RESULT_OK.
		Intent asked = shadowOf(a).getNextStartedActivity();
		assertEquals(picker.getName(), asked.getComponent().getClassName());
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
		BeeHost.idle();
	}

	static CLocationParam location(int id) {
		CLocationParam p = new CLocationParam();
		// Looks up the location manager's info for the id and sets it as the area result's
		// location.
		p.setLocationInfo(AppManagers.getLocationManager().findInfoById(id, null));
		return p;
	}

	/** A small JPEG in the app's temp folder, as the image pickers leave it. */
	static String jpeg(Activity a, String name) {
		// A 4×4 RGB_565 bitmap is compressed to JPEG at quality 80. The path is returned so it can
		// be passed as a picker result.
		String path = CacheHelper.getTempDir(a) + "/" + name;
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return path;
	}

	/** A designer entry published by someone else, straight into the stand-in. */
	static void seed(String fields) {
		// Every seeded entry gets category id 2, the designer category text, a fixed phone, price
		// 90 and a fixed unit. Only the given fields tell entries apart.
		post("/publishInfoController/insterPublishInfo.do", "<publishInfoWithBLOBs><categoryId>2</categoryId><category>设计师</category>"
			+ "<phone>13900000000</phone><priceLow>90</priceLow><priceUnit>元/平方米</priceUnit>" + fields + "</publishInfoWithBLOBs>");
	}

	/** What the stand-in lists for the query (XML). */
	static String stored(String query) {
		// The query is an XML q element whose children filter the list.
		return post("/publishInfoController/showPublishInfolist.do", query);
	}

	static String post(String path, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(BeeHost.server() + path).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
			// Reading the input stream sends the request and returns the whole body as UTF-8. Any
			// IOException, including one for an error status, fails the test as an AssertionError.
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	static int rows(ListView list) {
		// The cast holds only while the list wraps its adapter in a HeaderViewListAdapter, which
		// ListView does once header or footer views are added.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
		// Idles so any work posted because of the change runs before the next step.
		BeeHost.idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The visible text of the screen, '|' between the views. */
	static String text(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	static String text(View v) {
		// Only shown TextViews with text contribute, each followed by '|'. Children are visited in
		// order, so the string follows the view tree depth first; children of a hidden group are
		// visited but add nothing, since isShown is false for them too.
		String t = v.isShown() && v instanceof TextView && ((TextView) v).length() > 0 ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			t += text(((ViewGroup) v).getChildAt(i));
		return t;
	}
}
