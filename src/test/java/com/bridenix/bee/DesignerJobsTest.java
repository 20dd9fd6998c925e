package com.bridenix.bee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesignerJobsTest {
	@Test
	public void publishDesigner() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13800000002", "pw1234");
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		BeeHost.idle();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		BeeHost.idle();
		CMenuCategorySelectActivity menu = BeeHost.next(home, CMenuCategorySelectActivity.class);
		BeeHost.idle();
		System.out.println("MENU:" + text(menu));
		tap(menu, "设计师");
		BeeHost.returnResult(menu, home);
		CPublishEditorActivity editor = BeeHost.next(home, CPublishEditorActivity.class);
		BeeHost.idle();
		System.out.println("EDITOR:" + text(editor));
		editor.findViewById(R.id.btn_publish_submit).performClick();
		BeeHost.idle();
		System.out.println("TOAST:" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		editor.findViewById(R.id.publish_item_rolelist).performClick();
		com.bridenix.bee.activitys.menu.CMenuPublishParamSelectActivity roles = BeeHost.next(editor, com.bridenix.bee.activitys.menu.CMenuPublishParamSelectActivity.class);
		BeeHost.idle();
		System.out.println("ROLES:" + text(roles));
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

	/** Taps the shown view with this text: its list row if it sits in a list, else the view or its clickable parent. */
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
