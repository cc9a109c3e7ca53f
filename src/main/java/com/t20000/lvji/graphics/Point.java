package com.t20000.lvji.graphics;

import java.io.Serializable;

/**
 * A point of a plane, for example longitude (x) and latitude (y).
 */
public class Point implements Serializable {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
