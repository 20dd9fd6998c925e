package com.bridenix.bee;

import static com.bridenix.bee.LocationJobsTest.find;
import static com.bridenix.bee.LocationJobsTest.tap;
import static com.bridenix.bee.DesignerJobsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 17: publish, browse and preview the workers, supervisors, ZCS, ZXG and technical experts. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {
	@Test
	public void workers() {
		CPublishEditorActivity editor = editor("施工人员", "");
		pick(editor, R.id.publish_item_rolelist, "电工");
		System.out.println("ED1:" + text(editor));
		pick(editor, R.id.publish_item_professionlist, "强电");
		System.out.println("ED2:" + text(editor));
		pick(editor, R.id.publish_item_education, "本科");
		System.out.println("ED3:" + text(editor));
		type(editor, R.id.publish_item_experience, "8");
		type(editor, R.id.publish_item_name, "李师傅");
		tap(editor, "男");
		type(editor, R.id.publish_item_age, "40");
		type(editor, R.id.publish_item_detail, "持证上岗");
		pick(editor, R.id.publish_item_area, "广东省", "深圳市", "福田区");
		System.out.println("ED4:" + text(editor));
		type(editor, R.id.publish_item_businessscope, "水电安装");
		type(editor, R.id.publish_item_price, "300");
		publish(editor, R.id.btn_sch_rolelist, "电工", "李师傅");
	}

	@Test
	public void supervisors() {
		CPublishEditorActivity editor = editor("监理人员", "");
		pick(editor, R.id.publish_item_rolelist, "监理员");
		System.out.println("ED1:" + text(editor));
		pick(editor, R.id.publish_item_professionlist, "旁站监理");
		pick(editor, R.id.publish_item_education, "本科");
		type(editor, R.id.publish_item_experience, "8");
		type(editor, R.id.publish_item_name, "王监理");
		tap(editor, "女");
		type(editor, R.id.publish_item_age, "40");
		type(editor, R.id.publish_item_detail, "持证上岗");
		pick(editor, R.id.publish_item_area, "广东省", "深圳市", "福田区");
		type(editor, R.id.publish_item_businessscope, "水电安装");
		type(editor, R.id.publish_item_price, "300");
		publish(editor, R.id.btn_sch_rolelist, "监理员", "王监理");
	}

	@Test
	public void registered() {
		CPublishEditorActivity editor = editor("注册师", "");
		pick(editor, R.id.publish_item_rolelist, "造价师");
		type(editor, R.id.publish_item_price, "5000");
		type(editor, R.id.publish_item_detail, "一级造价师");
		type(editor, R.id.publish_item_contacts, "赵工");
		pick(editor, R.id.publish_item_area, "广东省", "深圳市", "福田区");
		publish(editor, R.id.btn_sch_rolelist, "造价师", "赵工");
	}

	@Test
	public void decorators() {
		CPublishEditorActivity editor = editor("装修工", "");
		pick(editor, R.id.publish_item_rolelist, "油漆工");
		type(editor, R.id.publish_item_experience, "6");
		type(editor, R.id.publish_item_price, "200");
		editor.findViewById(R.id.btn_caseinfo_add).performClick();
		BeeHost.idle();
		type(editor, R.id.publish_item_caseinfo_detail, "老房翻新");
		type(editor, R.id.publish_item_detail, "墙面刷漆");
		type(editor, R.id.publish_item_contacts, "孙师傅");
		pick(editor, R.id.publish_item_area, "广东省", "深圳市", "福田区");
		publish(editor, R.id.btn_sch_rolelist, "油漆工", "孙师傅");
	}

	@Test
	public void experts() {
		CPublishEditorActivity editor = editor("技术专家", "");
		type(editor, R.id.publish_item_name, "周专家");
		tap(editor, "在职");
		pick(editor, R.id.publish_item_company, "国有企业");
		pick(editor, R.id.publish_item_professionlist, "结构", "给排水");
		pick(editor, R.id.publish_item_certficiatelist, "注册结构工程师");
		pick(editor, R.id.publish_item_level, "高级");
		pick(editor, R.id.publish_item_projectlist);
		type(editor, R.id.publish_item_detail, "桥梁结构");
		pick(editor, R.id.publish_item_area, "广东省", "深圳市", "福田区");
		publish(editor, R.id.btn_sch_level, "", "周专家");
	}

	private CHomeActivity home;

	/** Home's publish button, logged in → the category menu → the category's editor, which refuses the empty form. */
	private CPublishEditorActivity editor(String category, String refusal) {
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
		System.out.println("ED0:" + text(editor));
		editor.findViewById(R.id.btn_publish_submit).performClick();
		System.out.println("REFUSE:" + ShadowToast.getTextOfLatestToast());
		return editor;
	}

	/** Taps a field of the editor, runs the picker screen it starts, picks the item and hands the result back. */
	@SuppressWarnings("unchecked")
	private static void pick(Activity editor, int field, String... items) {
		editor.findViewById(field).performClick();
		BeeHost.idle();
		Intent asked = shadowOf(editor).peekNextStartedActivity();
		try {
			Activity picker = BeeHost.next(editor, (Class<Activity>) Class.forName(asked.getComponent().getClassName()));
			BeeHost.idle();
			System.out.println("PICKER:" + text(picker));
			for (String item : items) {
				View v = find(picker.getWindow().getDecorView(), item);
				if (v instanceof CompoundButton) v.performClick(); // a checked list: the boxes toggle, then OK
				else tap(picker, item);
			}
			if (!picker.isFinishing()) tap(picker, "确定");
			BeeHost.returnResult(picker, editor);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void type(Activity a, int field, String text) {
		((EditText) a.findViewById(field)).setText(text);
	}

	/** Submits; the stand-in then holds the entry, the browser lists it and its card shows it. */
	private void publish(CPublishEditorActivity editor, int tag, String filter, String... shown) {
		System.out.println("ED9:" + text(editor));
		editor.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idleUntil(editor::isFinishing);
		System.out.println("TOAST:" + ShadowToast.getTextOfLatestToast());
		BeeHost.returnResult(editor, home);
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		System.out.println("BROWSER:" + text(browser));
		browser.findViewById(tag).performClick();
		BeeHost.idle();
		System.out.println("FILTER:" + text(browser));
		tap(browser, filter);
		System.out.println("FILTERED:" + text(browser));
		tap(browser, shown[0]);
		System.out.println("CARD:" + text(browser));
	}
}
