package com.t20000.lvji.bean;

import java.util.ArrayList;

// A tour route of a scenic.
public class ScenicRoute extends TplBase {
    private String name;
    private ArrayList<ScenicRoutePoint> points;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ScenicRoutePoint> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<ScenicRoutePoint> points) {
        this.points = points;
    }
}
