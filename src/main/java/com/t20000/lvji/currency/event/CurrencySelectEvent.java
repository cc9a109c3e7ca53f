/*
 * Posts a chosen currency code, an amount and a changed flag on the event bus, through one shared
 * instance reached by getEvent.
 */
package com.t20000.lvji.currency.event;

import com.t20000.lvji.util.EventBusUtil;

public class CurrencySelectEvent {

    public static class Singleton {

        private static final CurrencySelectEvent event = new CurrencySelectEvent();

    }

    public static CurrencySelectEvent getEvent() {
        return Singleton.event;
    }

    private String code;
    private String money;
    /**
     * Defaults to false only until it is first set. After that it keeps whatever the last sender
     * wrote, since the instance is never recreated.
     */
    private boolean changed;

    public String getCode() {
        return code;
    }

    public CurrencySelectEvent setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public CurrencySelectEvent setMoney(String money) {
        this.money = money;
        return this;
    }

    public boolean isChanged() {
        return changed;
    }

    public CurrencySelectEvent setChanged(boolean changed) {
        this.changed = changed;
        return this;
    }

    public void send() {
        EventBusUtil.post(this);
    }
}
