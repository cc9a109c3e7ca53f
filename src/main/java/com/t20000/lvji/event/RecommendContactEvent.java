/*
 * Carries a count for recommended contacts; send stores it in a new event and posts it non-sticky,
 * so late subscribers miss it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class RecommendContactEvent {
    private int count;

    private RecommendContactEvent(){

    }

    public static void send(int count){
        RecommendContactEvent event=new RecommendContactEvent();
        event.setCount(count);
        EventBusUtil.post(event);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
