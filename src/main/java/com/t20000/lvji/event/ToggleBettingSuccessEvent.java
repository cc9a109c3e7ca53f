/*
 * Shows or hides a betting success view with its wrapper, golden peas count and class name, all
 * held on one singleton. The setters return void, so callers set fields one by one or use a send
 * overload. Each overload writes this instance and posts getEvent().
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.wrapper.BettingDataWrapper;

public class ToggleBettingSuccessEvent {
    private boolean isShow;
    private BettingDataWrapper wrapper;
    private String goldenPeasCount;
    private String className;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public static ToggleBettingSuccessEvent getEvent() {
        return Singleton.event;
    }

    public BettingDataWrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(BettingDataWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public String getGoldenPeasCount() {
        return goldenPeasCount;
    }

    public void setGoldenPeasCount(String goldenPeasCount) {
        this.goldenPeasCount = goldenPeasCount;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    private ToggleBettingSuccessEvent() {
    }

    /**
     * Updates only isShow; the wrapper, count and className keep their values from the last
     * four-argument send.
     */
    public void send(boolean isShow) {
        setShow(isShow);
        EventBusUtil.post(getEvent());
    }

    /**
     * goldenPeasCount is stored as a string and never parsed, so any text passes through
     * unchanged.
     */
    public void send(boolean isShow, BettingDataWrapper wrapper, String goldenPeasCount, String className) {
        setShow(isShow);
        setWrapper(wrapper);
        setGoldenPeasCount(goldenPeasCount);
        setClassName(className);
        EventBusUtil.post(getEvent());
    }

    public static class Singleton {
        private static final ToggleBettingSuccessEvent event = new ToggleBettingSuccessEvent();
    }
}
