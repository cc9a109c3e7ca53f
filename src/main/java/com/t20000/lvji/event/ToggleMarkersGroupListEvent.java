/*
 * Toggles the marker group list for a map Marker using a single lazily built instance. show stores
 * the marker with isShow true, and hide stores null with isShow false, before posting through
 * EventBusUtil.post. Subscribers can therefore read both fields from the event.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.mapview.bean.Marker;

/**
 *
 * 停车场/洗手间/卖票处文件夹列表EventBus
 *
 */

public class ToggleMarkersGroupListEvent {
    private boolean isShow;
    private Marker marker;

    private ToggleMarkersGroupListEvent() {
    }

    public static ToggleMarkersGroupListEvent getInstance() {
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
        EventBusUtil.post(this.getInstance());
    }

    public void hide() {
        this.isShow = false;
        this.marker = null;
        EventBusUtil.post(this.getInstance());
    }

    private static class Singleton {
        private static final ToggleMarkersGroupListEvent event = new ToggleMarkersGroupListEvent();
    }
}
