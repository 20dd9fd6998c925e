package com.bridenix.bee;

import static com.bridenix.bee.DesignerJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity;
import com.bridenix.bee.activitys.publish.CPublishEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreCategoryJobsTest {
	@Test
	public void explore() {
		CHomeActivity home = BeeHost.startHome();
		BeeHost.login("13800000003", "pw1234");
		for (String c : new String[] {"实习生", "预结算", "施工队", "设备出租", "车辆出租", "企业资质"}) {
			CPublishEditorActivity e = editor(home, c);
			System.out.println("ED " + c + ": " + text(e));
			e.findViewById(R.id.btn_publish_submit).performClick();
			BeeHost.idle();
			System.out.println("TOAST " + c + ": " + ShadowToast.getTextOfLatestToast());
			e.findViewById(R.id.btn_back).performClick();
			BeeHost.returnResult(e, home);
			shadowOf(home).getNextStartedActivity();
		}
	}

	private static CPublishEditorActivity editor(CHomeActivity home, String category) {
		home.findViewById(R.id.btn_sbar_sumbit).performClick();
		BeeHost.idle();
		home.findViewById(R.id.btn_sumbit_publish).performClick();
		BeeHost.idle();
		CMenuCategorySelectActivity menu = BeeHost.next(home, CMenuCategorySelectActivity.class);
		BeeHost.idle();
		System.out.println("MENU: " + text(menu));
		android.widget.ListView l = menu.findViewById(R.id.publish_category_list);
		for (int i = 0; i < l.getChildCount(); i++) { android.widget.GridView g = l.getChildAt(i).findViewById(R.id.publish_category_item_list); System.out.println("GRID " + g.getChildCount() + " " + g.getAdapter().getCount() + " " + g.getHeight() + " " + g.getNumColumns() + " row " + l.getChildAt(i).getHeight()+" list "+l.getHeight()); }
		tap(menu, category);
		BeeHost.returnResult(menu, home);
		CPublishEditorActivity editor = BeeHost.next(home, CPublishEditorActivity.class);
		BeeHost.idle();
		return editor;
	}
}
