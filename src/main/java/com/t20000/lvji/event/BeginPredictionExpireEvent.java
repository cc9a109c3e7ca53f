/*
 * Posts a new payload-free event on each send; subscribers react to its type alone.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:第一个预言消息过期
 */

public class BeginPredictionExpireEvent {
    private BeginPredictionExpireEvent(){

    }

    public static void send(){
        EventBusUtil.post(new BeginPredictionExpireEvent());
    }
}
