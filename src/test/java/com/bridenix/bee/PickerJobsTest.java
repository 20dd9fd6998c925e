/*
 * Tests the category and value pickers and how their results reach the next screen. Each test
 * opens a picker from home, or through MenuActivityLauncher, and taps entries by text with
 * LocationJobsTest.tap. It then reads the picker's result intent through shadowOf and passes it on
 * with BeeHost.returnResult. Last, it checks the extras of the screen home or the browser starts
 * next. Results travel under string keys prefixed com.bridenix.bee.key, with ids as int extras,
 * names as strings and the query or publish info as parcelables.
 */
package com.bridenix.bee;

import static com.bridenix.bee.LocationJobsTest.find;
import static com.bridenix.bee.LocationJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.menu.CMenuPublishParamSelectActivity;
import com.bridenix.bee.activitys.menu.MenuActivityLauncher;
import com.bridenix.bee.activitys.menu.CMenuTypeSelectActivity;
import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category screens, the type menu, the category menu and the editors' value pickers. */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {
	@Test
	public void moreOfAHomeGroupOpensTheBrowserOfThePickedType() {
		CHomeActivity home = BeeHost.startHome();
		ListView main = home.findViewById(R.id.layout_mainlist);
		// The list is scrolled to its last row so the lower groups get views that find can reach.
		main.setSelection(main.getCount() - 1);
		BeeHost.idle();
		View row = find(main, "热门工种");
		// The label 热门工种 sits inside its group row; climbing parents reaches the row that holds
		// that group's more button.
		while (row.findViewById(R.id.group_btn_more) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.group_btn_more).performClick();
		CCategoryGroupActivity group = BeeHost.next(home, CCategoryGroupActivity.class);
		BeeHost.idle();
		assertNotNull(find(group.getWindow().getDecorView(), "安装"));
		tap(group, "电工");
		BeeHost.returnResult(group, home);
		// Handing the group result back makes home open the browser, with the picked category and
		// type packed in the query parcelable.
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(CPublishBrowerActivity.class.getName(), browser.getComponent().getClassName());
		CQueryServicesParam query = browser.getParcelableExtra("com.bridenix.bee.key.PUBLISH_QUERY");
		assertEquals(3, query.getCategoryId());
		assertEquals(34, query.getTypeId());
		assertEquals("电工", query.getTypeName());
	}

	@Test
	public void operationCertificateFilterOfTheBrowser() {
		CHomeActivity home = BeeHost.startHome();
		// Tapping the 施工队 group and then its 机修工 entry opens the browser straight away.
		tap(home, "施工队");
		tap(home, "机修工");
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		browser.findViewById(R.id.btn_sch_opcert).performClick();
		CCategoryGroupActivity certs = BeeHost.next(browser, CCategoryGroupActivity.class);
		BeeHost.idle();
		tap(certs, "叉车证");
		// The picked certificate name is already set on the result before it is handed back, and
		// the browser then shows it on its filter button.
		assertEquals("叉车证", shadowOf(certs).getResultIntent().getStringExtra("com.bridenix.bee.key.TYPE_NAME"));
		BeeHost.returnResult(certs, browser);
		assertEquals("叉车证", ((TextView) browser.findViewById(R.id.btn_sch_opcert)).getText().toString());
	}

	@Test
	public void moreListReturnsThePickedType() {
		CHomeActivity home = BeeHost.startHome();
		ListView main = home.findViewById(R.id.layout_mainlist);
		main.setSelection(main.getCount() - 1);
		BeeHost.idle();
		// 政策文件 is only reachable once the list has been scrolled to the end.
		tap(home, "政策文件");
		CMenuTypeSelectActivity types = BeeHost.next(home, CMenuTypeSelectActivity.class);
		BeeHost.idle();
		assertNotNull(find(types.getWindow().getDecorView(), "国家政策"));
		tap(types, "地方政策");
		Intent result = shadowOf(types).getResultIntent();
		// The type screen returns the category id, type id and name as separate extras; home then
		// puts the type id into the query it starts with.
		assertEquals(13, result.getIntExtra("com.bridenix.bee.key.CATEGORY_ID", 0));
		assertEquals(132, result.getIntExtra("com.bridenix.bee.key.TYPE_ID", 0));
		assertEquals("地方政策", result.getStringExtra("com.bridenix.bee.key.TYPE_NAME"));
		BeeHost.returnResult(types, home);
		CQueryServicesParam query = shadowOf(home).getNextStartedActivity().getParcelableExtra("com.bridenix.bee.key.PUBLISH_QUERY");
		assertEquals(132, query.getTypeId());
	}

	@Test
	public void serviceCategoryBeforePublishing() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13800000012", "pw1234");
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		BeeHost.idle();
		CMenuCategorySelectActivity menu = BeeHost.next(home, CMenuCategorySelectActivity.class);
		BeeHost.idle();
		// Picking 施工队 before publishing makes home open the editor with a publish info already
		// holding that category's id and name.
		tap(menu, "施工队");
		BeeHost.returnResult(menu, home);
		Intent editor = shadowOf(home).getNextStartedActivity();
		assertEquals(CPublishEditorActivity.class.getName(), editor.getComponent().getClassName());
		CPublishInfo info = editor.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO");
		assertEquals(14, info.getCategoryId());
		assertEquals("施工队", info.getString(PublishParam.CATEGORY, null));
	}

	@Test
	public void valuePickersOfTheEditorFields() {
		CHomeActivity home = BeeHost.startHome();
		// launcher (T type, S single, M multiple), field, category, type, caption, the values tapped, the stored value
		String[][] picks = {
				{"T", "TYPE_ID", "3", "-1", "施工工种", "电工", "34"},
				{"M", "ROLE_LIST", "3", "-1", "工种", "木工|电工", "木工,电工"},
				{"S", "EQUIP", "15", "-1", "设备", "塔吊", "塔吊"},
				{"M", "PROJ_LIST", "7", "-1", "项目经验", "住宅|桥梁", "住宅,桥梁"},
				{"S", "BRAND", "15", "-1", "品牌", "徐工", "徐工"},
				{"M", "CERT_LIST", "5", "-1", "证书", "一级建造师", "一级建造师"},
				{"S", "CERT_OP", "14", "151", "操作证", "焊工证", "焊工证"},
				{"M", "PROF_LIST", "3", "34", "专业", "强电|弱电", "强电,弱电"},
				{"S", "LEVEL", "7", "-1", "等级", "高级", "高级"},
				{"S", "EDUCATION", "8", "-1", "学历", "大专", "大专"},
				{"S", "COMPANY", "18", "-1", "公司", "民营企业", "民营企业"}};
		// Each row starts from a fresh CPublishInfo holding only its category and type, and so is
		// independent of the previous rows.
		for (String[] pick : picks) {
			PublishParam field = PublishParam.valueOf(pick[1]);
			CPublishInfo info = new CPublishInfo();
			info.setCategoryId(Integer.parseInt(pick[2]));
			info.setTypeId(Integer.parseInt(pick[3]));
			if ("T".equals(pick[0])) {
				// T rows open the type picker through launchPublishParam with ROLE_LIST; the
				// stored type id is still read back under TYPE_ID.
				MenuActivityLauncher.launchPublishParam(home, PublishParam.ROLE_LIST, info);
			} else if ("S".equals(pick[0])) {
				MenuActivityLauncher.launchPublishParamForResult(home, field, info);
			} else {
				MenuActivityLauncher.launchCheckedPublishParam(home, field, info);
			}
			CMenuPublishParamSelectActivity menu = BeeHost.next(home, CMenuPublishParamSelectActivity.class);
			BeeHost.idle();
			assertEquals(pick[1], pick[4], ((TextView) menu.findViewById(R.id.btn_caption)).getText().toString());
			for (String value : pick[5].split("\\|")) {
				tap(menu, value);
			}
			// A single pick returns as soon as its value is tapped; multiple picks need the OK
			// button after all taps.
			if ("M".equals(pick[0])) {
				menu.findViewById(R.id.btn_ok).performClick();
			}
			Intent result = shadowOf(menu).getResultIntent();
			assertNotNull(pick[1], result);
			CPublishInfo picked = result.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO");
			assertEquals(pick[1], pick[6], picked.getString(field, null));
			// The value shown to the user is the picked name for T rows and the stored value
			// otherwise. For the TYPE_ID row, TYPE_ID holds "34" while ROLE_LIST and the VALUE
			// extra hold "电工".
			String shown = "T".equals(pick[0]) ? pick[5] : pick[6];
			// Where ROLE_LIST is unset, the default returns shown, so this check binds only on
			// rows that set ROLE_LIST.
			assertEquals(pick[1], shown, picked.getString(PublishParam.ROLE_LIST, shown));
			assertEquals(pick[1], shown, result.getStringExtra("com.bridenix.bee.key.result.VALUE"));
		}
	}
}
