/*
 * Signals a popup about an expiring experience VIP, with a flag and the name of the class it is
 * aimed at. The static send overloads change one shared instance and post it with
 * EventBusUtil.post.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleExperienceVipExpireTipEvent {

    /**
     * 对应页面弹出Event
     */
    private boolean isShow;
    /**
     * Lets subscribers check which page the signal is meant for. send(boolean) leaves the previous
     * value in place, so a hide still carries the last class name.
     */
    private String className;

    private ToggleExperienceVipExpireTipEvent() {
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public static ToggleExperienceVipExpireTipEvent getEvent() {
        return Singleton.event;
    }

    public static void send(boolean isShow, String className) {
        ToggleExperienceVipExpireTipEvent event = getEvent();
        event.setShow(isShow);
        event.setClassName(className);
        EventBusUtil.post(event);
    }

    public static void send(boolean isShow) {
        ToggleExperienceVipExpireTipEvent event = getEvent();
        event.setShow(isShow);
        EventBusUtil.post(event);
    }

    public static class Singleton {
        private static ToggleExperienceVipExpireTipEvent event = new ToggleExperienceVipExpireTipEvent();
    }
}
