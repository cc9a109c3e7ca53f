/*
 * Posts a fresh empty event on every send, so subscribers react to the event's type alone.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:最新预言消息过期
 */

public class CurrentPredictionExpireEvent {
    private CurrentPredictionExpireEvent(){

    }

    public static void send(){
        EventBusUtil.post(new CurrentPredictionExpireEvent());
    }
}
