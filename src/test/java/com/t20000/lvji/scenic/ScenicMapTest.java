package com.t20000.lvji.scenic;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.ui.scenic.ScenicMapInfoDetailActivity;
import com.t20000.lvji.util.TDevice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ScenicMapTest extends GuideTest {

    /** Counts the lines a draw makes: the route is the only thing drawn as lines. */
    static class Lines extends Canvas {
        int count;

        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint p) {
            count++;
        }
    }

    static int routeLines(ScenicMapActivity map) {
        Lines c = new Lines();
        map.findViewById(R.id.mapView).draw(c);
        return c.count;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone's screen
    public void appStartOpensScenic1070WithItsSpotsAndRoute() {
        ScenicMapActivity map = openScenicMap();
        View root = map.getWindow().getDecorView();
        assertTrue(texts(root).contains("越秀公园 | 广州最大的综合性公园，五羊石像所在地。"));
        // the offline panel, the layer picker and the debug GPS wait for their buttons
        assertFalse(texts(root).contains("0.1M"));
        assertEquals(View.GONE, map.findViewById(R.id.pickerContent).getVisibility());
        assertFalse(com.t20000.lvji.util.DebugGPSUtil.getInstance().isEnable());

        // a new user's first spot, 中山纪念碑 by a finger on its row in the spot list (the map zooms to it), has its window whole on screen; a finger on Close shuts it and opens no TTS settings
        uncover(map);
        fingerTap(find(map.findViewById(R.id.navigatorLayout), "景点"));
        tick(500);
        draw(map);   // the map fitted to the screen is drawn, its markers placed there, before the zoom
        fingerTap(find(search(map, "中山纪念碑"), "中山纪念碑"));
        tick(1000);
        draw(map);
        View w = map.findViewById(R.id.infoWindow);
        int[] o = new int[2], p = new int[2];
        w.getLocationInWindow(o);
        assertTrue(o[0] + "," + o[1], new Rect(0, 0, root.getWidth(), root.getHeight()).contains(new Rect(o[0], o[1], o[0] + w.getWidth(), o[1] + w.getHeight())));
        while (Shadows.shadowOf(map).getNextStartedActivity() != null) ;
        fingerTap(w.findViewById(R.id.close));
        tick(500);
        assertEquals(View.GONE, w.getVisibility());
        assertNull(Shadows.shadowOf(map).getNextStartedActivity());

        spot(map, "五羊石像");
        see(map, "五羊石像 | 广州城徽，五羊衔谷的传说。");
        spot(map, "镇海楼");
        see(map, "镇海楼 | 明代古楼，今为广州博物馆。");
        // the info window (257x153dp) holds its play row, Close and Details whole; a finger on Details opens the spot's page, on Close shuts it
        assertTrue(w.getWidth() == (int) TDevice.dpToPixel(257) && w.getHeight() == (int) TDevice.dpToPixel(153));
        w.getLocationInWindow(o);
        for (int id : new int[]{R.id.play, R.id.close, R.id.showDetail}) {
            View v = w.findViewById(id);
            v.getLocationInWindow(p);
            assertTrue(v.getHeight() > 0 && new Rect(o[0], o[1], o[0] + w.getWidth(), o[1] + w.getHeight()).contains(new Rect(p[0], p[1], p[0] + v.getWidth(), p[1] + v.getHeight())));
        }
        fingerTap(w.findViewById(R.id.showDetail));
        assertEquals(ScenicMapInfoDetailActivity.class.getName(), Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        fingerTap(w.findViewById(R.id.close));
        tick(500);
        assertEquals(View.GONE, w.getVisibility());

        search(map, "故宫");
        assertNotNull(find(root, "未找到含“故宫”的景点或目的地"));

        // the bottom tabs show their names inside their row
        for (String tab : new String[]{"景点", "路线", "厕所"}) {
            View name = find(map.findViewById(R.id.navigatorLayout), tab);
            assertTrue(tab, name.getHeight() > 0 && name.getBottom() <= ((View) name.getParent()).getHeight());
        }
        assertEquals(0, routeLines(map));
        tap(root, "路线");
        assertEquals(2, routeLines(map));
        tap(root, "景点");
        assertEquals(0, routeLines(map));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleAndTheTriangleCloseTheScenicCardAndOpenItAgain() {
        ScenicMapActivity map = openScenicMap();
        View card = (View) map.findViewById(R.id.profileLayout).getParent();
        assertEquals(View.VISIBLE, card.getVisibility());
        tap(map.getWindow().getDecorView(), "Lvji Guide");
        tick(500);
        assertEquals(View.GONE, card.getVisibility());
        // the side bar's labels wrap between words only
        View bar = (View) map.findViewById(R.id.autoExplainLayout).getParent();
        for (int id : new int[]{R.id.travelNote, R.id.ridingAdvice, R.id.language, R.id.sos, R.id.groupChat}) {
            TextView label = bar.findViewById(id);
            for (int i = 1; i < label.getLineCount(); i++) {
                assertTrue(label.getText() + " breaks a word", label.getText().charAt(label.getLayout().getLineStart(i) - 1) == ' ');
            }
        }
        tap(map.getWindow().getDecorView(), "越秀公园");
        tick(1000);
        assertEquals(View.VISIBLE, card.getVisibility());
        // the first-run hints over the map go with two taps
        View hints = (View) map.findViewById(R.id.offlineHint).getParent();
        hints.performClick();
        tick(500);
        hints.performClick();
        tick(500);
        tapTriangle(map);
        assertEquals(View.GONE, card.getVisibility());
        tapTriangle(map);
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    @Test
    public void aFingerOnTheTabRowBeforeTheScenicComesIsLetBe() {
        device();
        ScenicMapActivity map;
        synchronized (server.store) {   // the scenic's detail has not come yet
            map = open(ScenicMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScenicMapActivity.class).putExtra("scenicId", "1070"));
            View row = map.findViewById(R.id.navigatorScrollView);
            long t = SystemClock.uptimeMillis();
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            tick(500);
        }
        until(() -> find(map.findViewById(R.id.navigatorLayout), "景点") != null);
    }

    /** A finger tap on the top bar's triangle, which the card toggle's area covers. */
    static void tapTriangle(ScenicMapActivity map) {
        View triangle = map.findViewById(R.id.triangle), area = map.findViewById(R.id.toggleProfile);
        assertTrue(new Rect(area.getLeft(), area.getTop(), area.getRight(), area.getBottom())
                .contains(new Rect(triangle.getLeft(), triangle.getTop(), triangle.getRight(), triangle.getBottom())));
        int[] xy = new int[2];
        ((View) triangle.getParent()).getLocationInWindow(xy);
        float x = xy[0] + (triangle.getLeft() + triangle.getRight()) / 2f, y = xy[1] + (triangle.getTop() + triangle.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        map.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        tick(1000);
    }
}
