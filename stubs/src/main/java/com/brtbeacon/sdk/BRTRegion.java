// Stand-in for the BRT beacon SDK: a region to range; a null major or minor matches any beacon.
package com.brtbeacon.sdk;

public class BRTRegion {
    private final Integer major, minor;

    public BRTRegion(String identifier, String proximityUUID, String macAddress, Integer major, Integer minor) {
        this.major = major;
        this.minor = minor;
    }

    boolean matches(BRTBeacon beacon) {
        return (major == null || major == beacon.getMajor()) && (minor == null || minor == beacon.getMinor());
    }
}
