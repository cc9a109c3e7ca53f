// Stand-in for the AMap 3D map SDK: a line kept by the stand-in map and drawn by its view.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final View host;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(List<Polyline> owner, View host, PolylineOptions o) {
        this.owner = owner;
        this.host = host;
        points = new ArrayList<>(o.points);
        width = o.width;
        color = o.color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        host.postInvalidate();
    }
}
