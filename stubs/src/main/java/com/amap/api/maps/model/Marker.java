// Stand-in for the AMap 3D map SDK: a marker kept by the stand-in map, drawn by its view and hit by taps.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final View host;
    private LatLng position;
    private String title, snippet;
    private ArrayList<BitmapDescriptor> icons;
    private final float anchorU, anchorV;
    private float zIndex, rotateAngle;
    private boolean visible, clickable = true;
    private Object object;

    public Marker(List<Marker> owner, View host, MarkerOptions o) {
        this.owner = owner;
        this.host = host;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        icons = new ArrayList<>(o.icons);
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        zIndex = o.zIndex;
        visible = o.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.postInvalidate();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void setIcon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        icons.add(icon);
        host.postInvalidate();
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = new ArrayList<>(icons);
        host.postInvalidate();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.postInvalidate();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        host.postInvalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.postInvalidate();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    // Moves this marker last, so it is drawn and hit above the others of its z-index.
    public void setToTop() {
        synchronized (owner) {
            if (owner.remove(this)) {
                owner.add(this);
            }
        }
        host.postInvalidate();
    }

    public void remove() {
        synchronized (owner) {
            owner.remove(this);
        }
        host.postInvalidate();
    }
}
