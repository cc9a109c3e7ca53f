/*
 * Posts a show/hide flag for a free-flow pay VIP tip, with an optional target class name. Both
 * static send overloads change the single instance from getEvent and post it through
 * EventBusUtil.post, so send(boolean) reuses the className left by the last two-argument call.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleFreeFlowPayVipTipEvent {

    private boolean isShow;
    private String className;

    private ToggleFreeFlowPayVipTipEvent() {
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

    public static ToggleFreeFlowPayVipTipEvent getEvent() {
        return Singleton.event;
    }

    /**
     * The instance is created on the first getEvent call through the holder idiom.
     */
    private static class Singleton {
        private static ToggleFreeFlowPayVipTipEvent event = new ToggleFreeFlowPayVipTipEvent();
    }

    public static void send(boolean isShow, String className) {
        ToggleFreeFlowPayVipTipEvent event = ToggleFreeFlowPayVipTipEvent.getEvent();
        event.setClassName(className);
        event.setShow(isShow);
        EventBusUtil.post(event);
    }

    public static void send(boolean isShow) {
        ToggleFreeFlowPayVipTipEvent event = ToggleFreeFlowPayVipTipEvent.getEvent();
        event.setShow(isShow);
        EventBusUtil.post(event);
    }
}
