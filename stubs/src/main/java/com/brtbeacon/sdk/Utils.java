// Stand-in for the BRT beacon SDK: distance estimate in metres from signal strength (the usual iBeacon curve).
package com.brtbeacon.sdk;

public class Utils {
    public static double computeAccuracy(BRTBeacon beacon) {
        if (beacon.getRssi() == 0) {
            return -1.0;
        }
        double ratio = beacon.getRssi() * 1.0 / beacon.getMeasuredPower();
        return ratio < 1.0 ? Math.pow(ratio, 10) : 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }
}
