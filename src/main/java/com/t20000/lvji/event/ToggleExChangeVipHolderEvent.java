/*
 * Carries a show/hide flag and an optional GoldenPeaShopWrapper through EventBusUtil.postSticky,
 * always reusing one shared instance. Callers go through getEvent or the send overloads. Each send
 * overwrites fields on that instance and posts it, so any value not passed keeps whatever an
 * earlier send set.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.wrapper.GoldenPeaShopWrapper;
import com.t20000.lvji.util.EventBusUtil;

public class ToggleExChangeVipHolderEvent {
    private GoldenPeaShopWrapper bean;
    private boolean isShow;

    private ToggleExChangeVipHolderEvent() {
    }

    public static ToggleExChangeVipHolderEvent getEvent() {
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Holder class: the JVM creates the instance only when getEvent first touches this class.
     */
    private static class Singleton {
        private static final ToggleExChangeVipHolderEvent event = new ToggleExChangeVipHolderEvent();
    }

    public GoldenPeaShopWrapper getBean() {
        return bean;
    }

    public void setBean(GoldenPeaShopWrapper bean) {
        this.bean = bean;
    }

    public void send(boolean isShow, GoldenPeaShopWrapper bean) {
        this.isShow = isShow;
        this.bean = bean;
        EventBusUtil.postSticky(this);
    }

    public void send(boolean isShow) {
        this.isShow = isShow;
        EventBusUtil.postSticky(this);
    }
}
