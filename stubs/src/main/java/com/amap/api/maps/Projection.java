// Stand-in for the AMap 3D map SDK: converts between map points and view pixels (Web Mercator, 256 px tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final double cx, cy, scale, halfW, halfH;

    Projection(LatLng target, float zoom, int width, int height) {
        cx = x(target.longitude);
        cy = y(target.latitude);
        scale = 256.0 * Math.pow(2.0, zoom);
        halfW = width / 2.0;
        halfH = height / 2.0;
    }

    static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI, x * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round((x(p.longitude) - cx) * scale + halfW), (int) Math.round((y(p.latitude) - cy) * scale + halfH));
    }

    public LatLng fromScreenLocation(Point p) {
        return latLng(cx + (p.x - halfW) / scale, cy + (p.y - halfH) / scale);
    }
}
