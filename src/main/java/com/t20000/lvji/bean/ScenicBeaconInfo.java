package com.t20000.lvji.bean;

// A beacon placed at a spot, with its trigger radius.
public class ScenicBeaconInfo extends Base {
    private String major;
    private String minor;
    private String radius;

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
