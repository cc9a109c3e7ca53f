/*
 * Averages the vPoint coordinates of the markers and writes the result into the caller's PointF.
 */
package com.t20000.lvji.widget.mapview.util;

import android.graphics.PointF;

import com.t20000.lvji.widget.mapview.bean.Marker;

import java.util.ArrayList;

public class CentroidUtil {
    public static void centroid(ArrayList<Marker> markers, PointF centroid) {
        double sumX = 0;
        double sumY = 0;
        for (Marker marker : markers) {
            sumX += marker.vPoint.x;
            sumY += marker.vPoint.y;
        }
        // With an empty list both sums divide 0 by 0, giving NaN.
        centroid.x = (float) (sumX / markers.size());
        centroid.y = (float) (sumY / markers.size());
    }
}
