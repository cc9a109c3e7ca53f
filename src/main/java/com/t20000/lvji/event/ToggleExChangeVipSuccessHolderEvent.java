/*
 * Posts one shared event that tells subscribers whether to show an exchange-success view, with the
 * ExchangeVip result and the VipExchange item it came from. Both send overloads fetch the
 * singleton through getEvent rather than using this, set its fields, then hand it to
 * EventBusUtil.postSticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.ExchangeVip;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.util.EventBusUtil;

public class ToggleExChangeVipSuccessHolderEvent {

    private boolean isShow;
    private ExchangeVip vip;
    private GoldenPeaShopGoodList.VipExchange vipExchange;

    private ToggleExChangeVipSuccessHolderEvent() {
    }

    public static ToggleExChangeVipSuccessHolderEvent getEvent() {
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public ExchangeVip getVip() {
        return vip;
    }

    public void setVip(ExchangeVip vip) {
        this.vip = vip;
    }


    public GoldenPeaShopGoodList.VipExchange getVipExchange() {
        return vipExchange;
    }

    public void setVipExchange(GoldenPeaShopGoodList.VipExchange vipExchange) {
        this.vipExchange = vipExchange;
    }

    /**
     * The holder class is public, but its field is private, so getEvent stays the only way to
     * reach the instance.
     */
    public static class Singleton {
        private static final ToggleExChangeVipSuccessHolderEvent event = new ToggleExChangeVipSuccessHolderEvent();
    }

    /**
     * Changes only the flag. vip and vipExchange stay as the last three-argument send left them,
     * or null if that send was never called.
     */
    public void send(boolean isShow) {
        ToggleExChangeVipSuccessHolderEvent event = ToggleExChangeVipSuccessHolderEvent.getEvent();
        event.setShow(isShow);
        EventBusUtil.postSticky(event);
    }

    public void send(boolean isShow, GoldenPeaShopGoodList.VipExchange curVipExchange, ExchangeVip vip) {
        ToggleExChangeVipSuccessHolderEvent event = ToggleExChangeVipSuccessHolderEvent.getEvent();
        event.setShow(isShow);
        event.setVip(vip);
        event.setVipExchange(curVipExchange);
        EventBusUtil.postSticky(event);
    }
}
