/*
 * Posts a new empty event on each send; the result itself is not carried by this event.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:获取预支付的推荐VIP成功
 */

public class GetPrePayRecommendVipSuccessEvent {
    private GetPrePayRecommendVipSuccessEvent(){

    }

    public static void send(){
        EventBusUtil.post(new GetPrePayRecommendVipSuccessEvent());
    }
}
