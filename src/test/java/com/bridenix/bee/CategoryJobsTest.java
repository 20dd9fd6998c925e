/*
 * Robolectric tests that publish one entry in each of five categories through the publish editor,
 * then look for it in that category's browser. editor opens the form while logged in, checks that
 * an empty submit is refused, and fills the picture, detail and area. Each test fills its own
 * fields through pick and type. publish submits, checks the entry the server stored, filters the
 * browser list and compares the opened card with the expected strings.
 */
package com.bridenix.bee;

import static com.bridenix.bee.DesignerJobsTest.jpeg;
import static com.bridenix.bee.DesignerJobsTest.stored;
import static com.bridenix.bee.DesignerJobsTest.text;
import static com.bridenix.bee.LocationJobsTest.find;
import static com.bridenix.bee.LocationJobsTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.menu.CMenuImageSelectActivity;
import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publish, browse and preview the workers, supervisors, ZCS, ZXG and technical experts. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
	/**
	 * Set by editor and used by publish and experts. They return results to, and start browsers
	 * from, this same Home instance.
	 */
	private CHomeActivity home;

	@Test
	public void workers() {
		CPublishEditorActivity editor = editor("施工人员", "请选择工种");
		pick(editor, R.id.publish_item_rolelist, "电工");
		pick(editor, R.id.publish_item_professionlist, "强电");
		pick(editor, R.id.publish_item_education, "本科");
		type(editor, R.id.publish_item_experience, "8");
		type(editor, R.id.publish_item_name, "李师傅");
		tap(editor, "男");
		type(editor, R.id.publish_item_age, "40");
		type(editor, R.id.publish_item_price, "300");
		type(editor, R.id.publish_item_businessscope, "水电安装");
		// After the editor come the category id the entry must be stored under, the filter tag,
		// the filter label and the list row text. The rest are strings the card must show.
		publish(editor, 3, R.id.btn_sch_rolelist, "电工", "李师傅", "李师傅 ， 本科 ， 8年经验", "施工人员 ， 电工", "强电", "男 ， 40岁", "300 元/月", "水电安装");
	}

	@Test
	public void supervisors() {
		CPublishEditorActivity editor = editor("监理人员", "请选择工种");
		pick(editor, R.id.publish_item_rolelist, "监理员");
		pick(editor, R.id.publish_item_professionlist, "旁站监理");
		pick(editor, R.id.publish_item_education, "大专");
		type(editor, R.id.publish_item_experience, "12");
		type(editor, R.id.publish_item_name, "王监理");
		tap(editor, "女");
		type(editor, R.id.publish_item_age, "45");
		type(editor, R.id.publish_item_businessscope, "房建监理");
		publish(editor, 4, R.id.btn_sch_rolelist, "监理员", "王监理", "王监理 ， 大专 ， 12年经验", "监理人员 ， 监理员", "旁站监理", "女 ， 45岁", "房建监理");
	}

	@Test
	public void registered() {
		CPublishEditorActivity editor = editor("注册师", "请选择专业");
		pick(editor, R.id.publish_item_rolelist, "造价师");
		type(editor, R.id.publish_item_price, "5000");
		type(editor, R.id.publish_item_contacts, "赵工");
		publish(editor, 5, R.id.btn_sch_rolelist, "造价师", "赵工", "注册师 ， 造价师");
	}

	@Test
	public void decorators() {
		CPublishEditorActivity editor = editor("装修工", "请选择专业");
		// Two items in one pick exercise a multi-choice picker. The card must show both joined
		// with " | ".
		pick(editor, R.id.publish_item_rolelist, "油漆工", "水电工");
		type(editor, R.id.publish_item_experience, "6");
		type(editor, R.id.publish_item_price, "200");
		// Adding a case row brings in its detail field, so the idle runs before typing into it.
		editor.findViewById(R.id.btn_caseinfo_add).performClick();
		BeeHost.idle();
		type(editor, R.id.publish_item_caseinfo_detail, "老房翻新");
		type(editor, R.id.publish_item_contacts, "孙师傅");
		publish(editor, 6, R.id.btn_sch_rolelist, "油漆工", "孙师傅", "孙师傅 ， 6年经验", "装修工 ， 油漆工 | 水电工", "200 元/月", "老房翻新");
	}

	@Test
	public void experts() {
		CPublishEditorActivity editor = editor("技术专家", "请选择专业");
		type(editor, R.id.publish_item_name, "周专家");
		tap(editor, "在职");
		pick(editor, R.id.publish_item_company, "国有企业");
		pick(editor, R.id.publish_item_professionlist, "结构", "给排水");
		pick(editor, R.id.publish_item_certficiatelist, "注册结构工程师");
		pick(editor, R.id.publish_item_level, "高级");
		// Even with the other expert fields filled, submit is refused until a project is picked.
		editor.findViewById(R.id.btn_publish_submit).performClick();
		assertEquals("请选择项目经验", ShadowToast.getTextOfLatestToast());
		pick(editor, R.id.publish_item_projectlist, "桥梁");
		// Experts are filtered by the level tag rather than the role tag.
		CPublishBrowerActivity card = publish(editor, 7, R.id.btn_sch_level, "高级", "周专家", "周专家 ， 高级", "国有企业", "结构 | 给排水", "注册结构工程师", "桥梁");
		assertTrue(((CompoundButton) find(card.getWindow().getDecorView(), "在职")).isChecked());
		// Home's grid must also list the published expert under a type. The browser opened from it
		// must contain the new name.
		tap(home, "技术专家"); // Home's grid lists the published expert under its types too
		tap(home, "结构专家");
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		assertNotNull(find(browser.getWindow().getDecorView(), "周专家"));
	}

	/** Home's publish button, logged in → the category menu → the category's editor, which refuses the empty form;
	 * then the fields all editors share: picture, detail and area. */
	private CPublishEditorActivity editor(String category, String refusal) {
		// Each test starts a fresh Home and logs in through BeeHost.login, which registers the
		// number on the server first.
		home = BeeHost.startHome();
		BeeHost.login("13800000017", "pw1234");
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		BeeHost.idle();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		BeeHost.idle();
		CMenuCategorySelectActivity menu = BeeHost.next(home, CMenuCategorySelectActivity.class);
		BeeHost.idle();
		tap(menu, category);
		BeeHost.returnResult(menu, home);
		CPublishEditorActivity editor = BeeHost.next(home, CPublishEditorActivity.class);
		BeeHost.idle();
		assertEquals(category, ((TextView) editor.findViewById(R.id.publish_item_category)).getText().toString());
		// Submitting the untouched form must be refused with the given toast.
		editor.findViewById(R.id.btn_publish_submit).performClick();
		assertEquals(refusal, ShadowToast.getTextOfLatestToast());
		editor.findViewById(R.id.textView_def).performClick();
		// The default picture slot starts an image picker. DesignerJobsTest.pick answers it with a
		// small JPEG written to the app's temp folder.
		DesignerJobsTest.pick(editor, CMenuImageSelectActivity.class, new Intent().putExtra("com.bridenix.bee.key.IMAGE_PATH", jpeg(editor, "pic.jpg")));
		type(editor, R.id.publish_item_detail, "持证上岗");
		pick(editor, R.id.publish_item_area, "广东省", "深圳市", "福田区");
		return editor;
	}

	/** Taps a field of the editor, runs the picker screen it starts, picks the items and hands its result back. */
	@SuppressWarnings("unchecked")
	private static void pick(Activity editor, int field, String... items) {
		editor.findViewById(field).performClick();
		BeeHost.idle();
		try {
			// The picker's class is read from the intent the field started, so one helper serves
			// every kind of picker.
			Class<?> type = Class.forName(shadowOf(editor).peekNextStartedActivity().getComponent().getClassName());
			Activity picker = BeeHost.next(editor, (Class<Activity>) type);
			BeeHost.idle();
			for (String item : items) {
				View v = find(picker.getWindow().getDecorView(), item);
				if (v instanceof CompoundButton) v.performClick(); // a checked list: the boxes toggle, then OK
				else tap(picker, item);
			}
			// Pickers that already finished on a tap are not confirmed again.
			if (!picker.isFinishing()) tap(picker, "确定");
			BeeHost.returnResult(picker, editor);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		// Afterwards the field must show at least the last picked item.
		assertTrue(((TextView) editor.findViewById(field)).getText().toString().contains(items[items.length - 1]));
	}

	/**
	 * Unlike DesignerJobsTest.type, this sets the text without idling.
	 */
	private static void type(Activity a, int field, String text) {
		((EditText) a.findViewById(field)).setText(text);
	}

	/** Submits; the stand-in holds the entry with its uploaded picture, the category's browser lists it, also under a
	 * filter, and its card shows what was published. */
	private CPublishBrowerActivity publish(CPublishEditorActivity editor, int categoryId, int tag, String filter, String row, String... card) {
		editor.findViewById(R.id.btn_publish_submit).performClick();
		// idleUntil gives up after about 15 s even if the editor never finishes. In that case the
		// toast check that follows fails.
		BeeHost.idleUntil(editor::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// Finds the stored entry by category id. A pic path under /upload/portrait/ shows the
		// picture was uploaded to the server.
		assertTrue(stored("<q><categoryId>" + categoryId + "</categoryId></q>").contains("<pic>/upload/portrait/"));
		BeeHost.returnResult(editor, home);
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		assertNotNull(find(browser.getWindow().getDecorView(), row));
		// Tapping the tag opens its filter choices. After one is chosen, the tag must show it and
		// the row must still be there to be opened.
		browser.findViewById(tag).performClick();
		BeeHost.idle();
		tap(browser, filter);
		assertEquals(filter, ((TextView) browser.findViewById(tag)).getText().toString());
		tap(browser, row);
		String shown = text(browser);
		for (String s : card) assertTrue(s + " not in the card", shown.contains(s));
		// The detail and area typed in editor must appear on every card.
		assertTrue(shown.contains("持证上岗") && shown.contains("福田区"));
		return browser;
	}
}
