/*
 * Hands a Base data object to receivers through one shared instance. Callers chain
 * getEvent().setData(x).send(), and send passes the singleton to postSticky rather than post.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.Base;
import com.t20000.lvji.util.EventBusUtil;

public class ScenicDetailDataEvent {
    private Base data;

    private ScenicDetailDataEvent(){

    }

    public static ScenicDetailDataEvent getEvent() {
        return Singleton.event;
    }

    public Base getData() {
        return data;
    }

    public ScenicDetailDataEvent setData(Base data) {
        this.data = data;
        return this;
    }

    public void send(){
        EventBusUtil.postSticky(this);
    }

    private static class Singleton{
        private static final ScenicDetailDataEvent event = new ScenicDetailDataEvent();
    }
}
