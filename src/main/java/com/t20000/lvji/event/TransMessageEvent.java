/*
 * Reports a translation result code through EventBusUtil.post, reusing one shared instance whose
 * type field each send overwrites.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TransMessageEvent {

    private TransMessageEvent() {

    }

    public static TransMessageEvent getInstance() {
        return Singleton.event;
    }

    // 发送
    public void send(@TransState int type){
        setType(type);
        EventBusUtil.post(this);
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Kept only in source, so the constants 0 to 3 document the allowed codes for send, but
     * nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransState {
        int TransSuccess = 0;
        int TransFailure = 1;
        int TransFailureWithNet = 2;
        int TransFailureWithUnrecognized = 3;
    }
    public static class Singleton {
        private static final TransMessageEvent event = new TransMessageEvent();
    }

}
