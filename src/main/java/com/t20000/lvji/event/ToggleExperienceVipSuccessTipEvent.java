/*
 * Signals a success popup after an experience VIP is activated, holding a flag, a target class
 * name and an ActiveExperienceResult. Three static send overloads share one instance from
 * getEvent. Each sets a subset of the fields and posts through EventBusUtil.postSticky, so any
 * field an overload skips keeps its earlier value.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.ActiveExperienceResult;
import com.t20000.lvji.util.EventBusUtil;

public class ToggleExperienceVipSuccessTipEvent {

    /**
     * 对应页面弹出EvnetBus
     */

    private boolean isShow;
    private String className;
    /**
     * Only the three-argument send fills this. The shorter overloads leave it as it was, so a hide
     * call still carries the last result.
     */
    private ActiveExperienceResult result;

    private ToggleExperienceVipSuccessTipEvent() {
    }

    public ActiveExperienceResult getResult() {
        return result;
    }

    public void setResult(ActiveExperienceResult result) {
        this.result = result;
    }

    public static ToggleExperienceVipSuccessTipEvent getEvent() {
        return Singleton.event;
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

    public static void send(ActiveExperienceResult result, boolean isShow, String className) {
        ToggleExperienceVipSuccessTipEvent event = getEvent();
        event.setResult(result);
        event.setShow(isShow);
        event.setClassName(className);
        EventBusUtil.postSticky(event);
    }

    public static void send(boolean isShow, String className) {
        ToggleExperienceVipSuccessTipEvent event = getEvent();
        event.setShow(isShow);
        event.setClassName(className);
        EventBusUtil.postSticky(event);
    }

    /**
     * Touches only isShow. Both className and result carry over from the previous send.
     */
    public static void send(boolean isShow) {
        ToggleExperienceVipSuccessTipEvent event = getEvent();
        event.setShow(isShow);
        EventBusUtil.postSticky(event);
    }

    private static class Singleton {
        private static ToggleExperienceVipSuccessTipEvent event = new ToggleExperienceVipSuccessTipEvent();
    }
}
