package com.t20000.lvji.scenic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
    public void appStartOpensScenic1070WithItsSpotsAndRoute() {
        ScenicMapActivity map = openScenicMap();
        View root = map.getWindow().getDecorView();
        assertTrue(texts(root).contains("越秀公园 | 广州最大的综合性公园，五羊石像所在地。"));
        // the offline panel, the layer picker and the debug GPS wait for their buttons
        assertFalse(texts(root).contains("0.1M"));
        assertEquals(View.GONE, map.findViewById(R.id.pickerContent).getVisibility());
        assertFalse(com.t20000.lvji.util.DebugGPSUtil.getInstance().isEnable());

        spot(map, "五羊石像");
        see(map, "五羊石像 | 广州城徽，五羊衔谷的传说。");
        spot(map, "镇海楼");
        see(map, "镇海楼 | 明代古楼，今为广州博物馆。");

        search(map, "故宫");
        assertNotNull(find(root, "未找到含“故宫”的景点或目的地"));

        assertEquals(0, routeLines(map));
        tap(root, "路线");
        assertEquals(2, routeLines(map));
        tap(root, "景点");
        assertEquals(0, routeLines(map));
    }

    @Test
    public void theTitleClosesTheScenicCardAndOpensItAgain() {
        ScenicMapActivity map = openScenicMap();
        View card = (View) map.findViewById(R.id.profileLayout).getParent();
        assertEquals(View.VISIBLE, card.getVisibility());
        tap(map.getWindow().getDecorView(), "Lvji Guide");
        tick(500);
        assertEquals(View.GONE, card.getVisibility());
        tap(map.getWindow().getDecorView(), "越秀公园");
        tick(1000);
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
