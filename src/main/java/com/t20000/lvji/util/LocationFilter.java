package com.t20000.lvji.util;

import com.t20000.lvji.base.util.LogUtil;

/**
 * Drops location fixes that jump implausibly far from the last accepted one. A run of
 * MAX_REJECTS such fixes in a row is taken as real movement and accepted.
 */
public class LocationFilter {
    /** m/s, about 180 km/h. */
    private static final double MAX_SPEED = 50;
    private static final int MAX_REJECTS = 3;
    private final boolean debug;
    private Location last;
    private int rejects;

    public LocationFilter(boolean debug) {
        this.debug = debug;
    }

    public synchronized boolean valid(Location loc) {
        if (last == null) {
            last = loc;
            return true;
        }
        double seconds = Math.max(1, (loc.time - last.time) / 1000.0);
        double speed = distance(last, loc) / seconds;
        if (speed > MAX_SPEED && ++rejects < MAX_REJECTS) {
            if (debug) {
                LogUtil.d("LocationFilter: dropped fix, speed " + speed + " m/s");
            }
            return false;
        }
        rejects = 0;
        last = loc;
        return true;
    }

    /** Great-circle distance in metres. */
    static double distance(Location a, Location b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static class Location {
        final double latitude;
        final double longitude;
        final long time;

        public Location(double latitude, double longitude, long time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.time = time;
        }
    }
}
