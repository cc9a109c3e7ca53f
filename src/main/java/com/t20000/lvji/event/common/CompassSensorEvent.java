/*
 * Wraps one compass angle in a new event per reading; send is the only way to create it because
 * the constructor is private.
 */
package com.t20000.lvji.event.common;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 指南针改变角度事件
 */
public class CompassSensorEvent {

    // 角度
    private float degree;

    private CompassSensorEvent() {

    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public static void send(float degree) {
        CompassSensorEvent event = new CompassSensorEvent();
        event.setDegree(degree);
        EventBusUtil.post(event);
    }
}
