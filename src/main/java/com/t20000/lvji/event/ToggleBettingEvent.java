/*
 * Shows or hides a betting view, carrying a BettingDataWrapper and a class name. One singleton
 * holds this state, and its setters return it for chaining. Each send writes this object and then
 * posts getEvent(), which is the same instance.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.wrapper.BettingDataWrapper;

public class ToggleBettingEvent {
    private boolean isShow;
    private BettingDataWrapper wrapper;
    private String className;

    private static class Singleton {
        private static final ToggleBettingEvent event = new ToggleBettingEvent();
    }

    private ToggleBettingEvent() {
    }

    public static ToggleBettingEvent getEvent() {
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public ToggleBettingEvent setShow(boolean show) {
        isShow = show;
        return this;
    }

    public String getClassName() {
        return className;
    }

    public ToggleBettingEvent setClassName(String className) {
        this.className = className;
        return this;
    }

    public BettingDataWrapper getWrapper() {
        return wrapper;
    }

    public ToggleBettingEvent setWrapper(BettingDataWrapper wrapper) {
        this.wrapper = wrapper;
        return this;
    }

    /**
     * Only isShow changes, so the wrapper and className from the last three-argument send are
     * posted again with it.
     */
    public void send(boolean isShow) {
        setShow(isShow);
        EventBusUtil.post(getEvent());
    }

    public void send(boolean isShow, BettingDataWrapper wrapper, String className) {
        setShow(isShow);
        setClassName(className);
        setWrapper(wrapper);
        EventBusUtil.post(getEvent());
    }
}
