package com.t20000.lvji.bean;

// A point of a tour route; marked points get a numbered marker.
public class ScenicRoutePoint extends Base {
    private String lat;
    private String lon;
    private String mark;
    private String xaxis;
    private String yaxis;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getXaxis() {
        return xaxis;
    }

    public void setXaxis(String xaxis) {
        this.xaxis = xaxis;
    }

    public String getYaxis() {
        return yaxis;
    }

    public void setYaxis(String yaxis) {
        this.yaxis = yaxis;
    }

    public boolean isNeedMark() {
        return "1".equals(mark);
    }
}
