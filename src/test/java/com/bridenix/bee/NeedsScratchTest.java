package com.bridenix.bee;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeedsScratchTest {
	static String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BeeHost.server() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes("UTF-8")); }
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	static int n(android.widget.ListView lv) { return ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount(); }
	static void waitN(android.widget.ListView lv, int k) { BeeHost.idleUntil(() -> n(lv) == k); System.out.println("n=" + n(lv) + " want " + k); }
	@Test
	public void hall() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		for (int i = 0; i < 52; i++)
			post("/demandHallController/addDemandHall.do", "<?xml version=\"1.0\"?><demandHallWithBLOBs><content>刷墙" + i + "</content><category>" + (i % 2 == 0 ? "设计师" : "施工队") + "</category><categoryId>20000</categoryId><area>广东省,深圳市," + (i < 3 ? "福田区" : "宝安区") + "</area><linkMan>张三</linkMan><phone>1380000000" + i + "</phone></demandHallWithBLOBs>");
		home.findViewById(R.id.btn_sbar_needs).performClick();
		View page = (View) home.findViewById(R.id.btn_sch_category).getParent().getParent();
		android.widget.ListView lv = (android.widget.ListView) page.findViewById(R.id.layout_mainlist);
		waitN(lv, 50);
		lv.setSelection(lv.getCount() - 1); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		System.out.println("vis " + lv.getFirstVisiblePosition() + " " + lv.getLastVisiblePosition() + " " + lv.getChildCount());
		View more = lv.getAdapter().getView(lv.getCount() - 1, null, lv); System.out.println(dumpv(more) + more.isShown()); System.out.println("more " + more);
		more.performClick(); waitN(lv, 52);

		System.out.println("adapter " + ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter());
		home.findViewById(R.id.btn_sch_category).performClick(); BeeHost.idle();
		View m = home.findViewById(R.id.menu_category);
		System.out.println("click " + click(find(m, "设计师"))); waitN(lv, 26);
		System.out.println("menu shown " + m.isShown() + " label " + ((TextView) home.findViewById(R.id.btn_sch_category)).getText());
		home.findViewById(R.id.btn_sch_area).performClick(); BeeHost.idle();
		CLocationAreaActivity area = BeeHost.next(home, CLocationAreaActivity.class);
		BeeHost.idle();
		click(find(area.getWindow().getDecorView(), "广东省")); BeeHost.idle();
		click(find(area.getWindow().getDecorView(), "深圳市")); BeeHost.idle();
		click(find(area.getWindow().getDecorView(), "福田区")); BeeHost.idle();
		BeeHost.returnResult(area, home);
		waitN(lv, 2);
		System.out.println(" label " + ((TextView) home.findViewById(R.id.btn_sch_area)).getText());
		home.findViewById(R.id.btn_sch_category).performClick(); BeeHost.idle();
		click(home.findViewById(R.id.txt_btn_all)); waitN(lv, 3);
		lv.setSelection(0); BeeHost.idle();
		System.out.println("== list ==\n" + dumpv(lv));
		click(lv.findViewById(R.id.list_item_bar)); BeeHost.idle();
		android.app.Activity pv = BeeHost.next(home, com.bridenix.bee.activitys.publish.CPublishPreviewActivity.class);
		BeeHost.idle();
		System.out.println("== preview ==\n" + dump(pv));
	}
	@Test
	public void fav() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		post("/demandHallController/addDemandHall.do", "<?xml version=\"1.0\"?><demandHallWithBLOBs><content>刷墙</content><category>设计师</category><categoryId>20000</categoryId><linkMan>张三</linkMan><phone>13800000001</phone></demandHallWithBLOBs>");
		BeeHost.login("13912345678", "secret1");
		home.findViewById(R.id.btn_sbar_needs).performClick();
		View page = (View) home.findViewById(R.id.btn_sch_category).getParent().getParent();
		android.widget.ListView lv = (android.widget.ListView) page.findViewById(R.id.layout_mainlist);
		waitN(lv, 1);
		click(lv.findViewById(R.id.list_item_bar)); BeeHost.idle();
		android.app.Activity pv = BeeHost.next(home, com.bridenix.bee.activitys.publish.CPublishPreviewActivity.class);
		BeeHost.idle();
		View fav = pv.findViewById(R.id.btn_favorties);
		System.out.println("fav " + fav + " checked " + ((android.widget.Checkable) fav).isChecked());
		fav.performClick(); BeeHost.idle();
		android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("dlg " + dlg + dumpv(dlg.getWindow().getDecorView()));
		dlg.findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idleUntil(() -> ((android.widget.Checkable) fav).isChecked());
		System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " checked " + ((android.widget.Checkable) fav).isChecked());
		int uid = com.bridenix.bee.data.manager.AppManagers.getUserManager().getUserId();
		System.out.println(post("/collectionController/" + uid + "/1/2147483647/showCollectionDemandHall.do", ""));
		fav.performClick(); BeeHost.idle();
		dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("dlg " + dlg + dumpv(dlg.getWindow().getDecorView()));
		dlg.findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idleUntil(() -> !((android.widget.Checkable) fav).isChecked());
		System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " checked " + ((android.widget.Checkable) fav).isChecked());
		System.out.println(post("/collectionController/" + uid + "/1/2147483647/showCollectionDemandHall.do", ""));
	}
	@Test
	public void mine() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13912345678", "secret1");
		int uid = com.bridenix.bee.data.manager.AppManagers.getUserManager().getUserId();
		post("/demandHallController/addDemandHall.do", "<?xml version=\"1.0\"?><demandHallWithBLOBs><userId>" + uid + "</userId><content>刷墙</content><category>设计师</category><categoryId>20000</categoryId><linkMan>老李</linkMan><phone>13912345678</phone></demandHallWithBLOBs>");
		post("/demandHallController/addDemandHall.do", "<?xml version=\"1.0\"?><demandHallWithBLOBs><userId>99</userId><content>别人的</content><category>设计师</category><categoryId>20000</categoryId><linkMan>张</linkMan><phone>13912345670</phone></demandHallWithBLOBs>");
		home.findViewById(R.id.btn_sbar_persanol).performClick(); BeeHost.idle();
		home.findViewById(R.id.user_needs).performClick(); BeeHost.idle();
		com.bridenix.bee.activitys.users.CUserNeedsListActivity my = BeeHost.next(home, com.bridenix.bee.activitys.users.CUserNeedsListActivity.class);
		android.widget.ListView lv = (android.widget.ListView) my.findViewById(R.id.layout_mainlist);
		waitN(lv, 1);
		System.out.println("== my ==\n" + dump(my));
		click(lv.findViewById(R.id.list_item_bar)); BeeHost.idle();
		android.app.Activity pv = BeeHost.next(my, com.bridenix.bee.activitys.users.CUserPublishPreviewActivity.class);
		BeeHost.idle();
		System.out.println("== preview ==\n" + dump(pv));
		View pw = pv.findViewById(R.id.btn_power_toggle);
		System.out.println("pw " + pw + " checked " + ((android.widget.Checkable) pw).isChecked());
		pw.performClick(); BeeHost.idle();
		android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("dlg " + dumpv(dlg.getWindow().getDecorView()));
		dlg.findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idleUntil(() -> !((android.widget.Checkable) pw).isChecked());
		System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		System.out.println(post("/demandHallController/showOwnerDemandHall.do", "<demandHallWithBLOBs><userId>" + uid + "</userId></demandHallWithBLOBs>"));
		pw.performClick(); BeeHost.idle();
		dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("dlg " + dumpv(dlg.getWindow().getDecorView()));
		dlg.findViewById(R.id.dlg_positiveButton).performClick();
		BeeHost.idleUntil(() -> ((android.widget.Checkable) pw).isChecked());
		System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		System.out.println(post("/demandHallController/showOwnerDemandHall.do", "<demandHallWithBLOBs><userId>" + uid + "</userId></demandHallWithBLOBs>"));
		pv.findViewById(R.id.btn_edit).performClick(); BeeHost.idle();
		com.bridenix.bee.activitys.publish.CPublishEditorActivity ed = BeeHost.next(pv, com.bridenix.bee.activitys.publish.CPublishEditorActivity.class);
		BeeHost.idle();
		System.out.println("== editor ==\n" + dump(ed));
		((TextView) ed.findViewById(R.id.publish_item_content)).setText("刷墙两间");
		ed.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idleUntil(ed::isFinishing);
		System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		BeeHost.returnResult(ed, pv);
		System.out.println("== preview2 ==\n" + dump(pv));
		System.out.println(post("/demandHallController/showOwnerDemandHall.do", "<demandHallWithBLOBs><userId>" + uid + "</userId></demandHallWithBLOBs>"));
		pv.findViewById(R.id.btn_back).performClick(); BeeHost.idle();
		System.out.println("pv fin " + pv.isFinishing());
		System.out.println("== my2 ==\n" + dump(my));
	}
	static String dumpv(View v) { StringBuilder t = new StringBuilder(); collect(v, t); return t.toString(); }

	static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = find(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
		return null;
	}
	static boolean click(View v) {
		while (v != null && !v.performClick()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
		return v != null;
	}
	static String dump(android.app.Activity a) { StringBuilder t = new StringBuilder(); collect(a.getWindow().getDecorView(), t); return t.toString(); }

	@Test
	public void publish() throws Exception {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13912345678", "secret1");
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		home.findViewById(R.id.btn_sumbit_need).performClick();
		BeeHost.idle();
		com.bridenix.bee.activitys.publish.CPublishEditorActivity ed = BeeHost.next(home, com.bridenix.bee.activitys.publish.CPublishEditorActivity.class);
		BeeHost.idle();
		System.out.println("== editor ==\n" + dump(ed));
		((TextView) ed.findViewById(R.id.publish_item_content)).setText("需要设计师画图");
		ed.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idle();
		System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		ed.findViewById(R.id.publish_item_category).performClick();
		com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity cat = BeeHost.next(ed, com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity.class);
		BeeHost.idle();
		System.out.println("== cat ==\n" + dump(cat));
		System.out.println("click " + click(find(cat.getWindow().getDecorView(), "设计师")));
		BeeHost.returnResult(cat, ed);
		System.out.println("== editor2 ==\n" + dump(ed));
		ed.findViewById(R.id.publish_item_area).performClick();
		CLocationAreaActivity area = BeeHost.next(ed, CLocationAreaActivity.class);
		BeeHost.idle();
		System.out.println("== area ==\n" + dump(area));
		click(find(area.getWindow().getDecorView(), "广东省")); BeeHost.idle();
		System.out.println("== area2 ==\n" + dump(area));
		click(find(area.getWindow().getDecorView(), "深圳市")); BeeHost.idle();
		System.out.println("== area3 ==\n" + dump(area));
		View d = find(area.getWindow().getDecorView(), "福田区"); if (d != null) { click(d); BeeHost.idle(); }
		System.out.println("area fin " + area.isFinishing());
		BeeHost.returnResult(area, ed);
		System.out.println("== editor3 ==\n" + dump(ed));
		ed.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idleUntil(ed::isFinishing);
		System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " fin " + ed.isFinishing());
		BeeHost.returnResult(ed, home);
		android.content.Intent i = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
		System.out.println("started " + i);
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "onNewIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent.class, i));
		BeeHost.idle();
		System.out.println("== home ==\n" + dump(home));
		System.out.println(post("/demandHallController/showDemandHall.do", "<demandHallWithBLOBs></demandHallWithBLOBs>"));
	}

	static void collect(View view, StringBuilder text) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
	}
}
