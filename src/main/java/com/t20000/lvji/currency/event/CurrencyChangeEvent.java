/*
 * Carries a currency code change through the event bus. It uses one shared, lazily created
 * instance whose chained setters change it in place before send posts it.
 */
package com.t20000.lvji.currency.event;

import com.t20000.lvji.util.EventBusUtil;

public class CurrencyChangeEvent {

    public static class Singleton {

        private static final CurrencyChangeEvent event = new CurrencyChangeEvent();

    }

    public static CurrencyChangeEvent getEvent() {
        return Singleton.event;
    }
    private String code;
    private String newCode;

    public String getCode() {
        return code;
    }

    /**
     * Values persist between sends, so a caller that sets only newCode still posts the previous
     * code.
     */
    public CurrencyChangeEvent setCode(String code) {
        this.code = code;
        return this;
    }

    public String getNewCode() {
        return newCode;
    }

    public CurrencyChangeEvent setNewCode(String newCode) {
        this.newCode = newCode;
        return this;
    }

    public void send() {
        EventBusUtil.post(this);
    }

}
