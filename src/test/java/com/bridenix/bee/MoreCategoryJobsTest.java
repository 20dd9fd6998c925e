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

@RunWith(RobolectricTestRunner.class)
public class MoreCategoryJobsTest {
	private CHomeActivity home;

	@Test
	public void intern() {
		CPublishEditorActivity e = editor("实习生", "请选择专业");
		e.findViewById(R.id.publish_item_rolelist).performClick();
		pick(e, CMenuPublishParamSelectActivity.class, "土木工程", "确定");
		e.findViewById(R.id.publish_item_education).performClick();
		pick(e, CMenuPublishParamSelectActivity.class, "大专");
		type(e, R.id.publish_item_schoolname, "同济大学", R.id.publish_item_name, "小王", R.id.publish_item_age, "22", R.id.publish_item_price, "3000");
		CPublishBrowerActivity b = publish(e, "小王");
		filter(b, R.id.btn_sch_rolelist, "土木工程");
		filter(b, R.id.btn_sch_education, "大专");
		filter(b, R.id.btn_sch_price);
	}

	@Test
	public void budgeter() {
		CPublishEditorActivity e = editor("预结算", "请选择专业");
		e.findViewById(R.id.publish_item_rolelist).performClick();
		pick(e, CMenuPublishParamSelectActivity.class, "土建预算", "确定");
		tap(e, "自带软件狗");
		type(e, R.id.publish_item_experience, "8", R.id.publish_item_detail, "十年预算", R.id.publish_item_dog, "广联达", R.id.publish_item_contacts, "老张");
		CPublishBrowerActivity b = publish(e, "老张");
		filter(b, R.id.btn_sch_type, "土建预算");
		filter(b, R.id.btn_sch_additional, "自带软件狗", "确定");
	}

	@Test
	public void constructionTeam() {
		CPublishEditorActivity e = editor("施工队", "请选择专业");
		e.findViewById(R.id.publish_item_rolelist).performClick();
		pick(e, CCategoryGroupActivity.class, "土建施工队");
		e.findViewById(R.id.publish_item_fromarea).performClick();
		pick(e, CLocationAreaActivity.class, "广东省", "深圳市", "福田区");
		type(e, R.id.publish_item_experience, "10", R.id.publish_item_scale, "30", R.id.publish_item_detail, "承接土建", R.id.publish_item_contacts, "老赵");
		CPublishBrowerActivity b = publish(e, "老赵");
		filter(b, R.id.btn_sch_scale);
		filter(b, R.id.btn_sch_rolelist);
		System.out.println("STARTED: " + org.robolectric.Shadows.shadowOf(b).peekNextStartedActivity());
	}

	@Test
	public void mechanic() {
		CPublishEditorActivity e = editor("施工队", "请选择专业");
		e.findViewById(R.id.publish_item_rolelist).performClick();
		pick(e, CCategoryGroupActivity.class, "机修工");
		System.out.println("ED JXG: " + text(e));
		e.findViewById(R.id.publish_item_opcertficiate).performClick();
		pick(e, CCategoryGroupActivity.class, "叉车证");
		type(e, R.id.publish_item_experience, "5", R.id.publish_item_price, "300", R.id.publish_item_detail, "修挖机", R.id.publish_item_contacts, "老钱");
		CPublishBrowerActivity b = publish(e, "老钱");
		filter(b, R.id.btn_sch_experience);
		filter(b, R.id.btn_sch_price);
	}

	@Test
	public void equipmentRental() {
		rental("设备出租", "挖掘机");
	}

	@Test
	public void vehicleRental() {
		rental("车辆出租", "渣土车");
	}

	private void rental(String category, String equipment) {
		CPublishEditorActivity e = editor(category, null);
		e.findViewById(R.id.publish_item_equipment).performClick();
		pick(e, CMenuPublishParamSelectActivity.class, equipment);
		e.findViewById(R.id.publish_item_brand).performClick();
		pick(e, CMenuPublishParamSelectActivity.class, "徐工");
		type(e, R.id.publish_item_equipmenttype, "XE60", R.id.publish_item_age, "3", R.id.publish_item_price, "800", R.id.publish_item_detail, "带司机", R.id.publish_item_contacts, "老孙");
		CPublishBrowerActivity b = publish(e, "老孙");
		filter(b, R.id.btn_sch_type, equipment);
	}

	@Test
	public void enterprise() {
		CPublishEditorActivity e = editor("企业资质", null);
		e.findViewById(R.id.publish_item_projectlist).performClick();
		pick(e, CMenuPublishParamSelectActivity.class, "房屋建筑工程", "确定");
		e.findViewById(R.id.publish_item_level).performClick();
		pick(e, CMenuPublishParamSelectActivity.class, "一级");
		type(e, R.id.publish_item_enterprisequality, "施工总承包", R.id.publish_item_detail, "三十年", R.id.publish_item_contacts, "老周");
		CPublishBrowerActivity b = publish(e, "老周");
		filter(b, R.id.btn_sch_type, "施工总承包");
	}

	/** Home, logged in: the publish button, the category menu, the category's editor; an empty submit is refused. */
	private CPublishEditorActivity editor(String category, String refusal) {
		home = BeeHost.startHome();
		BeeHost.login("13800000003", "pw1234");
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		BeeHost.idle();
		CMenuCategorySelectActivity menu = BeeHost.next(home, CMenuCategorySelectActivity.class);
		BeeHost.idle();
		tap(menu, category);
		BeeHost.returnResult(menu, home);
		CPublishEditorActivity e = BeeHost.next(home, CPublishEditorActivity.class);
		BeeHost.idle();
		System.out.println("ED " + category + ": " + text(e));
		if (refusal == null) type(e, R.id.publish_item_contacts, "");
		e.findViewById(R.id.btn_publish_submit).performClick();
		System.out.println("REFUSED " + category + ": " + ShadowToast.getTextOfLatestToast());
		return e;
	}

	/** Runs the picker the editor started, taps the labels, hands its result back. */
	private static void pick(Activity editor, Class<? extends Activity> picker, String... labels) {
		Activity p = BeeHost.next(editor, picker);
		BeeHost.idle();
		System.out.println("PICK: " + text(p));
		for (String l : labels) tap(p, l);
		BeeHost.returnResult(p, editor);
	}

	private static void type(Activity a, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2)
			((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
	}

	/** Submits; Home opens the category's browser, which lists the entry; its row opens the card. */
	private CPublishBrowerActivity publish(CPublishEditorActivity e, String contacts) {
		System.out.println("ED2: " + text(e));
		e.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idleUntil(e::isFinishing);
		System.out.println("TOAST:" + ShadowToast.getTextOfLatestToast());
		BeeHost.returnResult(e, home);
		CPublishBrowerActivity b = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		System.out.println("BROWSER:" + text(b));
		tap(b, contacts);
		System.out.println("CARD:" + text(b));
		b.findViewById(R.id.btn_back).performClick();
		BeeHost.idle();
		System.out.println("BACK:" + text(b));
		return b;
	}

	private static void filter(CPublishBrowerActivity b, int button, String... labels) {
		b.findViewById(button).performClick();
		BeeHost.idle();
		System.out.println("FILTER MENU:" + text(b));
		for (String l : labels) tap(b, l);
		BeeHost.idle();
		System.out.println("FILTERED:" + text(b));
	}

	static String text(Activity a) {
		StringBuilder b = new StringBuilder();
		find(a.getWindow().getDecorView(), null, b);
		return b.toString();
	}

	/** The last shown text view with this label (and every shown text on the way, into b). */
	static View find(View v, String label, StringBuilder b) {
		View found = null;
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
