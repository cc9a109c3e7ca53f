/*
 * Posts AMap location updates with postSticky. send reuses one shared instance from the nested
 * holder class and overwrites its location on each call, so a reference kept from an earlier post
 * sees the newest location.
 */
package com.t20000.lvji.event.common;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.util.EventBusUtil;

/**
 * 位置信息事件
 */
public class LocationInfoEvent {
    AMapLocation location;

    private LocationInfoEvent() {

    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public static void send(AMapLocation location) {
        LocationInfoEvent event = Singleton.instance;
        event.setLocation(location);
        EventBusUtil.postSticky(event);
    }

    private static class Singleton {
        private static final LocationInfoEvent instance = new LocationInfoEvent();
    }
}
