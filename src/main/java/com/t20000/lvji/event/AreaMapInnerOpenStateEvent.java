/*
 * Holds one shared shown/hidden flag and posts it through EventBusUtil; callers chain
 * getEvent().setShow(...).send().
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:AreaMapInnerActivity页面的打开状态
 */

public class AreaMapInnerOpenStateEvent {
    private boolean isShow;

    public static AreaMapInnerOpenStateEvent getEvent(){
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public AreaMapInnerOpenStateEvent setShow(boolean show) {
        isShow = show;
        return this;
    }

    /**
     * Posts the shared instance, not this, so send called on any other instance still delivers the
     * singleton's flag.
     */
    public void send(){
        EventBusUtil.post(getEvent());
    }

    private static class Singleton{
        private static final AreaMapInnerOpenStateEvent event = new AreaMapInnerOpenStateEvent();
    }
}
