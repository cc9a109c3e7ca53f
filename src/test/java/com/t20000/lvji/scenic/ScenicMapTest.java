package com.t20000.lvji.scenic;

import com.t20000.lvji.ui.scenic.ScenicMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScenicMapTest extends GuideTest {

    @Test
    public void appStartOpensTheScenicMap() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ScenicMapActivity map = openScenicMap();
        System.out.println("MAP: " + texts(map));
        try {
            com.t20000.lvji.widget.mapview.ScenicMapView mv0 = map.findViewById(com.t20000.lvji.R.id.mapView);
            java.lang.reflect.Field f = mv0.getClass().getDeclaredField("dataMarkerMap"); f.setAccessible(true);
            System.out.println("MARKERS " + f.get(mv0));
            f = mv0.getClass().getDeclaredField("clusters"); f.setAccessible(true);
            System.out.println("CLUSTERS " + f.get(mv0));
        } catch (Exception e) { throw new RuntimeException(e); }
        android.widget.TextView tv = find(map.getWindow().getDecorView(), "五羊石像");
        for (android.view.View p = tv; p != null; p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null) System.out.println("UP " + p.getClass().getSimpleName() + " tag=" + p.getTag() + " clickable=" + p.isClickable());
        tap(map.getWindow().getDecorView(), "五羊石像");
        draw(map);
        tick(1000);
        draw(map);
        System.out.println("AFTER TAP: " + texts(map));
        android.view.ViewGroup parent = (android.view.ViewGroup) map.findViewById(com.t20000.lvji.R.id.mapView).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) System.out.println("CHILD " + parent.getChildAt(i) + " vis=" + parent.getChildAt(i).getVisibility() + " " + texts(parent.getChildAt(i)));
        com.t20000.lvji.widget.mapview.ScenicMapView mv = map.findViewById(com.t20000.lvji.R.id.mapView);
        System.out.println("SCALE " + mv.getScale() + " max " + mv.getLimitMaxScale());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
