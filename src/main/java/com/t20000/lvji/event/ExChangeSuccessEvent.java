/*
 * Posts a new empty event on each send, with no exchange details carried in it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:兑换成功事件
 */

public class ExChangeSuccessEvent {
    private ExChangeSuccessEvent(){

    }

    public static void send(){
        EventBusUtil.post(new ExChangeSuccessEvent());
    }
}
