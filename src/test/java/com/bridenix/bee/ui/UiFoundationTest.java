/*
 * Robolectric tests that drive four UI pieces inside a real Activity: a selection menu grid, a
 * toolbar controller, a grid adapter and a cropping image view. The menu and toolbar report
 * through record, which appends an {action, data} pair to the shared actions list that the
 * assertions then read. JUnit builds a new instance for each test, so that list starts empty every
 * time. Views built here have no size until they are measured or laid out, so each test sizes them
 * before it reads children or sends touches.
 */
package com.bridenix.bee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.ui.adapter.ResourceGridAdapter;
import com.bridenix.bee.ui.menu.SelectMenuList;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.widget.CCropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class UiFoundationTest {
    /**
     * setup() takes the activity through creation to a resumed state, so views can be inflated
     * with it and set as its content.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object[]> actions = new ArrayList<>();

    /**
     * Matches the listener's three-argument callback but keeps only the action and the element, so
     * the tests check what was reported, not which view did it.
     */
    private void record(String action, ElementData data, View view) {
        actions.add(new Object[] {action, data});
    }

    /**
     * Children get type ids from 1 in argument order, so group("木工", "水电", "油漆") yields types 1, 2
     * and 3 under those names.
     */
    private static TypeGroup group(String... names) {
        TypeGroup group = new TypeGroup();
        for (int i = 0; i < names.length; i++) {
            ElementType type = new ElementType();
            type.setType(i + 1);
            type.setName(names[i]);
            group.appendChild(type);
        }
        return group;
    }

    @Test
    public void selectMenuListReportsTheChosenItem() {
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_menu_element_selected, null);
        activity.setContentView(root);
        SelectMenuList menu = new SelectMenuList(root.findViewById(R.id.layout_menu), false);
        menu.setListener(this::record);
        TypeGroup group = group("木工", "水电", "油漆");
        menu.showPart(group);
        // Runs any tasks still queued on the main looper, so the grid holds the group's items
        // before it is read.
        shadowOf(getMainLooper()).idle();
        GridView grid = (GridView) root.findViewById(R.id.menu_list);
        // A GridView creates child views only during layout. Sizing it to 480 by 800 makes
        // getChildAt(1) the row of the second element, 水电.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // A single click must give exactly one SELECT report carrying that element, and the menu's
        // value must follow it.
        grid.getChildAt(1).performClick();
        assertEquals(1, actions.size());
        assertEquals("com.bridenix.bee.action.SELECT", actions.get(0)[0]);
        assertEquals("水电", ((ElementData) actions.get(0)[1]).getName());
        assertEquals("水电", menu.getValue());
    }

    @Test
    public void toolbarClickReachesTheListenerWithItsAction() {
        LinearLayout bar = new LinearLayout(activity);
        Button ok = new Button(activity);
        ok.setId(R.id.btn_ok);
        TextView caption = new TextView(activity);
        caption.setId(R.id.btn_caption);
        bar.addView(ok);
        bar.addView(caption);
        // Action names and view ids pair by index: the OK action belongs to btn_ok and the CAPTION
        // action to btn_caption.
        ToolbarController toolbar = new ToolbarController(bar,
                new String[] {"com.bridenix.bee.action.OK", "com.bridenix.bee.action.CAPTION"},
                new int[] {R.id.btn_ok, R.id.btn_caption});
        toolbar.setListener(this::record);
        // Changes only the caption's text. The click below checks that this does not itself report
        // an action, and that OK arrives with null data.
        toolbar.setActionText("com.bridenix.bee.action.CAPTION", "标题");
        ok.performClick();
        assertEquals("标题", caption.getText().toString());
        assertEquals(1, actions.size());
        assertEquals("com.bridenix.bee.action.OK", actions.get(0)[0]);
        assertNull(actions.get(0)[1]);
    }

    @Test
    public void listAdapterBindsCatalogElementsIntoRows() {
        TypeGroup group = group("家装", "工装");
        // The adapter inflates home_mainlist_category_item for each row and writes each element's
        // name into txt_item.
        ResourceGridAdapter adapter = new ResourceGridAdapter(activity, R.layout.home_mainlist_category_item, R.id.txt_item);
        adapter.loadData(group);
        GridView parent = new GridView(activity);
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < 2; i++) {
            // A null convertView makes the adapter build a new row. The row's text and getItem
            // must both match the group's element at that index.
            View row = adapter.getView(i, null, parent);
            TextView text = (TextView) row.findViewById(R.id.txt_item);
            assertEquals(((ElementData) group.get(i)).getName(), text.getText().toString());
            assertSame(group.get(i), adapter.getItem(i));
        }
    }

    @Test
    public void cropViewReturnsTheFramedPartOfTheBitmap() {
        // The left half (x below 100) is red and the right half blue, so the colour of a cropped
        // pixel shows which side the frame covers.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
            }
        }
        CCropImageView crop = new CCropImageView(activity);
        crop.setImageBitmap(bitmap);
        crop.setCropRatio(1, 1);
        // With a 1:1 ratio in a 200 by 100 view, the test expects a 75 by 75 frame that straddles
        // the middle: red at its top-left pixel, blue at its bottom-right (74, 74).
        crop.layout(0, 0, 200, 100);
        Bitmap part = crop.getCroppedBitmap();
        assertEquals(75, part.getWidth());
        assertEquals(75, part.getHeight());
        assertEquals(Color.RED, part.getPixel(0, 0));
        assertEquals(Color.BLUE, part.getPixel(74, 74));
        long t = SystemClock.uptimeMillis();
        // Drags from (100, 50) to (0, 50), 100 pixels left with all three events sharing one
        // timestamp. Afterwards the frame keeps its size but even its bottom-right pixel is red,
        // so the whole frame has moved into the left half.
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 50, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 50, 0));
        part = crop.getCroppedBitmap();
        assertEquals(75, part.getWidth());
        assertEquals(Color.RED, part.getPixel(74, 74));
    }
}
