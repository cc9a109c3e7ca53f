/*
 * Shows or hides an add-coupon view for a named class through one shared instance. Both send
 * overloads write the singleton and post it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleAddCouponEvent {
    private String className;
    private boolean isShow;

    private ToggleAddCouponEvent() {
    }

    public static ToggleAddCouponEvent getEvent() {
        return Singleton.event;
    }

    private static class Singleton {
        private static final ToggleAddCouponEvent event = new ToggleAddCouponEvent();
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * event and each getEvent() call refer to the same object, so setters called through
     * getEvent() change what is posted.
     */
    public static void send(boolean isShow, String className) {
        ToggleAddCouponEvent event = getEvent();
        getEvent().setShow(isShow);
        getEvent().setClassName(className);
        EventBusUtil.post(event);
    }

    /**
     * Updates only isShow, so className keeps whatever the last two-argument send set, or null if
     * none has run.
     */
    public static void send(boolean isShow) {
        ToggleAddCouponEvent event = getEvent();
        getEvent().setShow(isShow);
        EventBusUtil.post(event);
    }
}
