package com.bridenix.bee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.CServicesSubmitParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouriteJobsTest {
	@Test
	public void probe() {
		CHomeActivity home = BeeHost.startHome();
		System.out.println("HOME0:" + text(home));
		BeeHost.login("13900000001", "pw1234");
		publish(2, 22, "张设计");
		publish(14, 0, "李师傅施工队");
		BeeHost.login("13900000002", "pw1234");
		System.out.println("HOME1:" + text(home));
		tap(home, "设计师");
		tap(home, "室内设计");
		CPublishBrowerActivity browser = BeeHost.next(home, CPublishBrowerActivity.class);
		BeeHost.idle();
		System.out.println("BROWSER:" + text(browser));
		tap(browser, "匿名用户");
		System.out.println("PREVIEW:" + text(browser));
		tap(browser, "收藏");
		System.out.println("DLG:" + org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}

	static void publish(int category, int type, String name) {
		UserManager users = AppManagers.getUserManager();
		CServicesSubmitParam s = new CServicesSubmitParam();
		s.setInt(PublishParam.CATEGORY_ID, category);
		s.setString(PublishParam.NAME, name);
		s.setInt(PublishParam.TYPE_ID, type);
		s.setString(PublishParam.AREA, "四川省,成都市,锦江区");
		s.setString(PublishParam.PHONE, "13900000001");
		boolean[] done = {false};
		users.saveServices(s, new DataListener() {
			public void onStart(DataRequest r) {}
			public void onProgress(DataRequest r, int p) {}
			public void onFinish(DataRequest r, int st, DataResponse d) { done[0] = true; }
		});
		BeeHost.idleUntil(() -> done[0]);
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

	static void tap(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		assertNotNull(label + " not shown", v);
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
		fail(label + " not clickable");
	}

	static View find(View view, String label) {
		if (!view.isShown()) return null;
		if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View f = find(((ViewGroup) view).getChildAt(i), label);
				if (f != null) return f;
			}
		return null;
	}
}
