/*
 * Keeps the latest beacon list in one shared instance; callers get it through getEvent and read or
 * replace the list with the getter and setter.
 */
package com.t20000.lvji.event;

import com.brtbeacon.sdk.BRTBeacon;

import java.util.List;

public class IBeaconUpdateEvent {
    private List<BRTBeacon> beacons;

    private IBeaconUpdateEvent(){}

    public static IBeaconUpdateEvent getEvent(){
        return Singleton.event;
    }

    public List<BRTBeacon> getBeacons() {
        return beacons;
    }

    public void setBeacons(List<BRTBeacon> beacons) {
        this.beacons = beacons;
    }

    /**
     * Lazy holder: the single instance is built the first time getEvent is called.
     */
    private static class Singleton{
        private static final IBeaconUpdateEvent event=new IBeaconUpdateEvent();
    }
}
