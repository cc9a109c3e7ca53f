/*
 * Posts a new empty event on each send to report a failed load; it carries no error detail.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:加载时，网络异常
 */

public class GetPrePayRecommendVipErrorEvent {
    private GetPrePayRecommendVipErrorEvent(){

    }

    public static void send(){
        EventBusUtil.post(new GetPrePayRecommendVipErrorEvent());
    }
}
