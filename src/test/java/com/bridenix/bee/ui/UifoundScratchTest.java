package com.bridenix.bee.ui;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridenix.bee.CLocationAreaActivity;
import com.bridenix.bee.data.manager.AppManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UifoundScratchTest {
    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + t + (v.isShown()? "" : " (hidden)"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void area() {
        AppManagers.attachContext(RuntimeEnvironment.getApplication());
        AppManagers.obtainServiceManager(RuntimeEnvironment.getApplication());
        AppManagers.getLocationManager().loadData();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CLocationAreaActivity.class);
        in.putExtra("com.bridenix.bee.param.loc.MARKALL", true);
        ActivityController<CLocationAreaActivity> c = Robolectric.buildActivity(CLocationAreaActivity.class, in).setup();
        for (int i = 0; i < 20; i++) shadowOf(getMainLooper()).idle();
        CLocationAreaActivity a = c.get();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0,0,480,800);
        dump(root, "");
        ListView lv = null;
        // click the first NEXT-able row
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, found);
        for (View v : found) System.out.println("LIST " + ((ListView) v).getCount());
        ListView list = (ListView) found.get(0);
        View row = list.getChildAt(2);
        dump(row, "ROW ");
        row.findViewById(com.bridenix.bee.R.id.txt_caption).performClick();
        list.performItemClick(row, 2, 2);
        for (int i = 0; i < 20; i++) shadowOf(getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0,0,480,800);
        dump(root, "AFTER ");
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) a.findViewById(com.bridenix.bee.R.id.vPager_view);
        System.out.println("pages=" + vp.getAdapter().getCount() + " current=" + vp.getCurrentItem());
        System.out.println("tag=" + row.getTag() + " clickable=" + row.isClickable() + " hasOnClick=" + row.hasOnClickListeners());
        for (int step = 0; step < 2; step++) {
            found.clear(); collect(root, found);
            ListView l2 = (ListView) found.get(found.size() - 1);
            View r2 = l2.getChildAt(step == 0 ? 2 : 0);
            dump(r2, "CLICK ");
            r2.findViewById(com.bridenix.bee.R.id.txt_caption).performClick();
            for (int i = 0; i < 20; i++) shadowOf(getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0,0,480,800);
            System.out.println("pages=" + vp.getAdapter().getCount() + " current=" + vp.getCurrentItem());
        }
        Intent res = shadowOf(a).getResultIntent();
        if (res != null) { com.bridenix.bee.data.location.CLocationParam p = res.getParcelableExtra("com.bridenix.bee.param.loc.AREA"); System.out.println("RESULT id=" + p.getId() + " scope=" + p.getScope()); }
        System.out.println("finishing=" + a.isFinishing() + " result=" + shadowOf(a).getResultIntent());
    }
    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = findText(((ViewGroup) v).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    static void lay(View root) {
        for (int i = 0; i < 20; i++) shadowOf(getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0,0,480,1600);
    }
    @Test
    public void pickers() {
        AppManagers.attachContext(RuntimeEnvironment.getApplication());
        AppManagers.obtainServiceManager(RuntimeEnvironment.getApplication());
        AppManagers.getElementCatalog().loadAll();
        for (int i = 0; i < 50; i++) shadowOf(getMainLooper()).idle();
        for (String mode : new String[] {null, "needs"}) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity.class);
            if (mode != null) in.putExtra("com.bridenix.bee.key.CATEGORY_MODE", mode);
            android.app.Activity a = Robolectric.buildActivity(com.bridenix.bee.activitys.menu.CMenuCategorySelectActivity.class, in).setup().get();
            View root = a.getWindow().getDecorView();
            lay(root); lay(root);
            dump(root, "CAT ");
            java.util.List<View> found = new java.util.ArrayList<>();
            collectText(root, found);
            if (!found.isEmpty()) { found.get(0).performClick(); lay(root); }
            Intent res = shadowOf(a).getResultIntent();
            System.out.println("CATRESULT " + (res == null ? null : res.getExtras().get("com.bridenix.bee.key.PUBLISH_INFO")) + " finishing=" + a.isFinishing());
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), com.bridenix.bee.activitys.menu.CMenuTypeSelectActivity.class);
        in.putExtra("com.bridenix.bee.key.CATEGORY_ID", 1);
        android.app.Activity a = Robolectric.buildActivity(com.bridenix.bee.activitys.menu.CMenuTypeSelectActivity.class, in).setup().get();
        View root = a.getWindow().getDecorView();
        lay(root); lay(root);
        View cell = findText(root, "安装预算");
        ((View) cell.getParent()).performClick();
        lay(root);
        Intent res = shadowOf(a).getResultIntent();
        System.out.println("TYPERESULT " + (res == null ? null : res.getExtras()) + " finishing=" + a.isFinishing());
    }
    @Test
    public void categoryGroup() {
        AppManagers.attachContext(RuntimeEnvironment.getApplication());
        AppManagers.obtainServiceManager(RuntimeEnvironment.getApplication());
        AppManagers.getElementCatalog().loadAll();
        for (int i = 0; i < 50; i++) shadowOf(getMainLooper()).idle();
        for (String extra : new String[] {null, "OPCERT"}) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), com.bridenix.bee.CCategoryGroupActivity.class);
            if (extra == null) in.putExtra("com.bridenix.bee.key.CATEGORY_ID", 1); else in.putExtra("com.bridenix.bee.key.TYPE_DATA", "com.bridenix.bee.key.data.OPCERT");
            android.app.Activity a = Robolectric.buildActivity(com.bridenix.bee.CCategoryGroupActivity.class, in).setup().get();
            View root = a.getWindow().getDecorView();
            lay(root); lay(root);
            dump(root, "GRP ");
            View cell = findText(root, extra == null ? "安装预算" : "电工证");
            android.widget.GridView gv = (android.widget.GridView) cell.getParent();
            gv.performItemClick(cell, gv.indexOfChild(cell), 0);
            lay(root);
            Intent res = shadowOf(a).getResultIntent();
            System.out.println("GRPRESULT " + (res == null ? null : res.getExtras()) + " finishing=" + a.isFinishing());
        }
    }
    static void collectText(View v, java.util.List<View> out) {
        if (v.getId() == com.bridenix.bee.R.id.publish_category_subitem_text && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), out);
    }
    static void collect(View v, java.util.List<View> out) {
        if (v instanceof ListView && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
