/*
 * Publishes one entry in each of several categories and checks it in the category browser: its
 * list row, its detail card and the browser's filters. A test opens the editor, submits too early
 * so that refused can check a toast, fills fields with pick and type, then calls publish. publish
 * submits, follows Home into the browser, opens the row's card and goes back to the list. editor
 * sets the home field that publish and equipmentRental read, so it runs first. find collects each
 * shown text into a StringBuilder while returning the last match.
 */
package com.bridenix.bee;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPublishParamSelectActivity;
import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publish, browse and preview: interns, budgeters, construction teams and mechanics, rentals, enterprises. */
@RunWith(RobolectricTestRunner.class)
public class MoreCategoryJobsTest {
	private static final Class<CMenuPublishParamSelectActivity> PARAM = CMenuPublishParamSelectActivity.class;
	/**
	 * Set by editor for each test and read whenever an editor or browser result goes back to Home.
	 */
	private CHomeActivity home;

	@Test
	public void intern() {
		CPublishEditorActivity e = editor("实习生");
		refused(e, "请选择专业");
		// For multi-choice pickers the last label is the picker's confirm button, tapped after the
		// choice.
		pick(e, R.id.publish_item_rolelist, PARAM, "土木工程", "确定");
		pick(e, R.id.publish_item_education, PARAM, "大专");
		tap(e, "女");
		// type takes view ids and texts in alternating pairs.
		type(e, R.id.publish_item_schoolname, "同济大学", R.id.publish_item_name, "小王", R.id.publish_item_age, "22", R.id.publish_item_price, "3000");
		// Each card string must appear as a substring of the detail text, so its spacing and
		// separators must match exactly.
		CPublishBrowerActivity b = publish(e, "小王", "小王 | 大专", "实习生 | 土木工程", "女 ， 22岁", "同济大学", "3000 元/月");
		filter(b, R.id.btn_sch_education, "大专", "小王");
	}

	@Test
	public void budgeter() {
		CPublishEditorActivity e = editor("预结算");
		refused(e, "请选择专业");
		pick(e, R.id.publish_item_rolelist, PARAM, "土建预算", "确定");
		tap(e, "自带软件狗");
		type(e, R.id.publish_item_experience, "8", R.id.publish_item_detail, "十年预算", R.id.publish_item_dog, "广联达", R.id.publish_item_contacts, "老张");
		CPublishBrowerActivity b = publish(e, "老张", "老张 | 8年经验", "预结算 | 土建预算", "十年预算", "自带软件狗", "广联达");
		filter(b, R.id.btn_sch_type, "土建预算", "老张");
		// The extras filter needs its confirm label tapped before the row is looked for.
		filter(b, R.id.btn_sch_additional, "自带软件狗", "确定", "老张");
	}

	@Test
	public void constructionTeam() {
		CPublishEditorActivity e = editor("施工队");
		refused(e, "请选择专业");
		// Some fields open the category group or area picker instead of PARAM; the area picker
		// takes one tap per level.
		pick(e, R.id.publish_item_rolelist, CCategoryGroupActivity.class, "土建施工队");
		pick(e, R.id.publish_item_fromarea, CLocationAreaActivity.class, "广东省", "深圳市", "福田区");
		type(e, R.id.publish_item_experience, "10", R.id.publish_item_scale, "30", R.id.publish_item_detail, "承接土建", R.id.publish_item_contacts, "老赵");
		publish(e, "老赵", "老赵 ， 10年经验 ， 30人", "施工队 ， 土建施工队", "广东省 深圳市 福田区", "承接土建");
	}

	@Test
	public void mechanic() {
		CPublishEditorActivity e = editor("施工队");
		pick(e, R.id.publish_item_rolelist, CCategoryGroupActivity.class, "机修工");
		// Once the role is picked, the refusal names the next missing field, which here is
		// experience and then the certificate.
		refused(e, "请填写从业经验");
		type(e, R.id.publish_item_experience, "5", R.id.publish_item_price, "300", R.id.publish_item_detail, "修挖机", R.id.publish_item_contacts, "老钱");
		refused(e, "请选择操作证");
		pick(e, R.id.publish_item_opcertficiate, CCategoryGroupActivity.class, "叉车证");
		publish(e, "老钱", "老钱 ， 5年经验", "施工队 ， 机修工", "叉车证", "300 元/月", "修挖机");
	}

	@Test
	public void equipmentRental() {
		rental("设备出租", "挖掘机");
		// Home's grid opens the browser on one type; another type picked in its grid lists only that type
		tap(home, "设备出租");
		tap(home, "挖掘机");
		CPublishBrowerActivity b = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		// The StringBuilder is only needed by find's signature and is thrown away.
		assertNotNull(find(b.findViewById(R.id.layout_mainlist), "老孙", new StringBuilder()));
		b.findViewById(R.id.btn_sch_type).performClick();
		BeeHost.idle();
		tap(b, "塔吊");
		assertNull(find(b.findViewById(R.id.layout_mainlist), "老孙", new StringBuilder()));
	}

	@Test
	public void vehicleRental() {
		rental("车辆出租", "渣土车");
	}

	private void rental(String category, String equipment) {
		CPublishEditorActivity e = editor(category);
		// Clearing the contact field makes the first refusal name the missing contact.
		type(e, R.id.publish_item_contacts, "");
		refused(e, "请填写联系人");
		pick(e, R.id.publish_item_equipment, PARAM, equipment);
		pick(e, R.id.publish_item_brand, PARAM, "徐工");
		type(e, R.id.publish_item_equipmenttype, "XE60", R.id.publish_item_age, "3", R.id.publish_item_price, "800", R.id.publish_item_detail, "带司机", R.id.publish_item_contacts, "老孙");
		CPublishBrowerActivity b = publish(e, "老孙", "徐工 | XE60", equipment, "设备年龄：3年", "带司机");
		filter(b, R.id.btn_sch_type, equipment, "老孙");
	}

	@Test
	public void enterprise() {
		CPublishEditorActivity e = editor("企业资质");
		type(e, R.id.publish_item_contacts, "");
		refused(e, "请填写联系人");
		pick(e, R.id.publish_item_projectlist, PARAM, "房屋建筑工程", "确定");
		pick(e, R.id.publish_item_level, PARAM, "一级");
		type(e, R.id.publish_item_enterprisequality, "施工总承包", R.id.publish_item_detail, "三十年", R.id.publish_item_contacts, "老周");
		// The enterprise card shows the number used to log in to the editor.
		CPublishBrowerActivity b = publish(e, "老周", "老周", "企业资质", "13800000018", "三十年");
		filter(b, R.id.btn_sch_type, "施工总承包", "老周");
	}

	/** Home, logged in: the publish button, the category menu, the category's editor. */
	private CPublishEditorActivity editor(String category) {
		home = BeeHost.startHome();
		// Each call starts a new Home and logs in, so every test publishes as the same account.
		BeeHost.login("13800000018", "pw1234");
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		BeeHost.idle();
		CMenuCategorySelectActivity menu = BeeHost.next(home, CMenuCategorySelectActivity.class);
		BeeHost.idle();
		tap(menu, category);
		// The menu's result goes back to Home, which then opens the editor for the chosen
		// category.
		BeeHost.returnResult(menu, home);
		CPublishEditorActivity e = BeeHost.next(home, CPublishEditorActivity.class);
		BeeHost.idle();
		return e;
	}

	/** Submits; the editor's own check refuses with this toast and the editor stays. */
	private static void refused(CPublishEditorActivity e, String toast) {
		e.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
	}

	/** Taps the field, runs the picker screen it started, taps the labels there and hands its result back. */
	private static void pick(Activity e, int field, Class<? extends Activity> picker, String... labels) {
		e.findViewById(field).performClick();
		Activity p = BeeHost.next(e, picker);
		BeeHost.idle();
		for (String l : labels) tap(p, l);
		BeeHost.returnResult(p, e);
	}

	private static void type(Activity a, Object... idsAndTexts) {
		// Even indexes hold view ids and odd indexes hold their texts.
		for (int i = 0; i < idsAndTexts.length; i += 2)
			((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
	}

	/** Submits; Home opens the category's browser, which lists the entry (its row with the label); the row opens the card. */
	private CPublishBrowerActivity publish(CPublishEditorActivity e, String row, String... card) {
		e.findViewById(R.id.btn_publish_submit).performClick();
		// The editor only finishes once the submission is done, so the test waits for that before
		// checking the success toast.
		assertTrue(BeeHost.idleUntil(e::isFinishing));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The editor's result makes Home open the category's browser.
		BeeHost.returnResult(e, home);
		CPublishBrowerActivity b = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		tap(b, row);
		String shown = text(b);
		// Cutting the text at the detail title keeps list rows shown before it from satisfying the
		// card checks.
		shown = shown.substring(shown.indexOf("详情"));
		for (String c : card) assertTrue(c + " not in " + shown, shown.contains(c));
		// The back button returns the browser from the card to its list, ready for filter.
		b.findViewById(R.id.btn_back).performClick();
		BeeHost.idle();
		return b;
	}

	/** Opens a filter of the browser, taps the labels; the list, queried again, still shows the row. */
	private static void filter(CPublishBrowerActivity b, int button, String... labelsAndRow) {
		b.findViewById(button).performClick();
		BeeHost.idle();
		// Every argument but the last is a label to tap; the last is the row expected in the main
		// list. So (extra, confirm, row) taps two labels and then looks for one row.
		for (int i = 0; i < labelsAndRow.length - 1; i++) tap(b, labelsAndRow[i]);
		assertNotNull(find(b.findViewById(R.id.layout_mainlist), labelsAndRow[labelsAndRow.length - 1], new StringBuilder()));
	}

	static String text(Activity a) {
		StringBuilder b = new StringBuilder();
		// A null label never matches, so this pass only collects text.
		find(a.getWindow().getDecorView(), null, b);
		return b.toString();
	}

	/** The last shown text view with this label (and every shown text on the way, into b). */
	static View find(View v, String label, StringBuilder b) {
		View found = null;
		// A hidden view returns before anything is added to b, so hidden subtrees add no text.
		if (!v.isShown()) return null;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			b.append(((TextView) v).getText()).append('|');
			found = ((TextView) v).getText().toString().equals(label) ? v : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), label, b);
			found = f != null ? f : found;
		}
		return found;
	}

	/** Clicks the shown view with this text as a finger would: the clickable view under it, or its row in a list. */
	static void tap(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label, new StringBuilder());
		assertNotNull(label + " not shown", v);
		while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
		if (v.isClickable()) {
			v.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int pos = list.getPositionForView(v);
			assertTrue(label, list.performItemClick(v, pos, list.getItemIdAtPosition(pos)));
		}
		BeeHost.idle();
	}
}
