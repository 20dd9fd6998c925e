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
        System.out.println("finishing=" + a.isFinishing() + " result=" + shadowOf(a).getResultIntent());
    }
    static void collect(View v, java.util.List<View> out) {
        if (v instanceof ListView && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
