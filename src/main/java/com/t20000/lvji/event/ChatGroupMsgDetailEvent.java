/*
 * Payload-free event posted as one shared instance; callers write getEvent().send(), and every
 * post delivers the same object.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:群消息详情事件
 */

public class ChatGroupMsgDetailEvent {
    private ChatGroupMsgDetailEvent(){

    }

    public static ChatGroupMsgDetailEvent getEvent(){
        return Singleton.event;
    }

    public void send(){
        EventBusUtil.post(this);
    }

    private static class Singleton{
        private static final ChatGroupMsgDetailEvent event = new ChatGroupMsgDetailEvent();
    }
}
