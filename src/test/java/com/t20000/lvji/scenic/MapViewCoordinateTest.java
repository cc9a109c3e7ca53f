package com.t20000.lvji.scenic;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.widget.mapview.ScenicMapView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawn map's mapping between picture (source) and screen (view) points, and from latitude and longitude onto it. */
public class MapViewCoordinateTest extends GuideTest {

    static PointF toView(ScenicMapView v, float x, float y) {
        return v.sourceToViewCoord(new PointF(x, y), new PointF());
    }

    @Test
    public void pictureAndScreenPointsMapBothWaysAndFollowTheZoom() {
        ScenicMapActivity map = openScenicMap();
        ScenicMapView v = map.findViewById(R.id.mapView);
        // 1200 x 900 picture in a 320 x 398 view: filled (the shorter side fits), centred.
        assertEquals(398f / 900, v.getScale(), 1e-4);
        PointF centre = toView(v, 600, 450);
        assertEquals(160, centre.x, 0.01);
        assertEquals(199, centre.y, 0.01);
        PointF back = v.viewToSourceCoord(toView(v, 123, 456), new PointF());
        assertEquals(123, back.x, 0.01);
        assertEquals(456, back.y, 0.01);

        v.animateScaleAndCenter(2f, new PointF(300, 675)).withDuration(100).start();
        tick(500);
        assertEquals(2f, v.getScale(), 1e-4);
        PointF p = toView(v, 300, 675);
        assertEquals(160, p.x, 0.01);
        assertEquals(199, p.y, 0.01);
        PointF q = toView(v, 310, 680);
        assertEquals(180, q.x, 0.01);
        assertEquals(209, q.y, 0.01);
    }

    @Test
    public void aSpotsMarkerSitsWhereItsLatitudeAndLongitudeFallOnThePicture() {
        ScenicMapActivity map = openScenicMap();
        ScenicMapView v = map.findViewById(R.id.mapView);
        // 五羊石像 at 23.1350 N, 113.2600 E on a map from 23.13-23.15 N, 113.255-113.275 E: picture point (300, 675).
        v.animateScaleAndCenter(2f, new PointF(300, 675)).withDuration(100).start();
        tick(500);
        draw(map);
        PointF p = toView(v, 300, 675);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        tick(1000);
        View root = map.getWindow().getDecorView();
        assertTrue(texts(root).startsWith("五羊石像 | 广州城徽，五羊衔谷的传说。"));
    }
}
