/*
 * Posts an exchange amount for a currency code on the event bus. Every getEvent call returns the
 * same instance, which is created when the nested holder class is first touched.
 */
package com.t20000.lvji.currency.event;

import com.t20000.lvji.util.EventBusUtil;

public class CurrencyExchangeEvent {

    public static class Singleton {

        private static final CurrencyExchangeEvent event = new CurrencyExchangeEvent();

    }

    public static CurrencyExchangeEvent getEvent() {
        return Singleton.event;
    }


    /**
     * All three fields are strings that keep their last values across sends, so set each one
     * before send wherever a stale value would matter.
     */
    private String code;
    private String money;
    private String usaMoney;

    public String getCode() {
        return code;
    }

    public CurrencyExchangeEvent setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public CurrencyExchangeEvent setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getUsaMoney() {
        return usaMoney;
    }

    public CurrencyExchangeEvent setUsaMoney(String usaMoney) {
        this.usaMoney = usaMoney;
        return this;
    }

    public void send() {
        EventBusUtil.post(this);
    }

}
