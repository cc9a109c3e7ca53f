// Stand-in for the BRT beacon SDK: one beacon heard by a scan (tests make these).
package com.brtbeacon.sdk;

public class BRTBeacon {
    private final int major, minor, rssi, measuredPower;

    public BRTBeacon(int major, int minor, int rssi, int measuredPower) {
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.measuredPower = measuredPower;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public int getMeasuredPower() {
        return measuredPower;
    }
}
