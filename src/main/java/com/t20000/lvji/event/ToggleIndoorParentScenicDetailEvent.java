/*
 * Toggles an indoor parent scenic detail view and carries the selected map Marker. show and hide
 * write the one shared instance and post it through EventBusUtil.post. hide clears the marker, so
 * a hidden event never holds a stale one.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.mapview.bean.Marker;

public class ToggleIndoorParentScenicDetailEvent {

    private boolean isShow;
    private Marker marker;

    private ToggleIndoorParentScenicDetailEvent() {
    }

    public static ToggleIndoorParentScenicDetailEvent getInstance() {
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public Marker getMarker() {
        return marker;
    }

    public void show(Marker marker) {
        this.isShow = true;
        this.marker = marker;
        // getInstance returns this same object, because the private constructor allows no other
        // instance.
        EventBusUtil.post(this.getInstance());
    }

    public void hide() {
        this.isShow = false;
        this.marker = null;
        EventBusUtil.post(this.getInstance());
    }

    private static class Singleton {
        private static final ToggleIndoorParentScenicDetailEvent event = new ToggleIndoorParentScenicDetailEvent();
    }
}
