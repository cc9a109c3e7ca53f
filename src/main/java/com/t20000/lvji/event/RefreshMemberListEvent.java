/*
 * One shared, field-less instance; callers get it with getEvent and call send, which posts it
 * non-sticky, so only subscribers registered at that moment react.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 刷新成员列表的消息
 */
public class RefreshMemberListEvent {
    private RefreshMemberListEvent() {
    }

    public static RefreshMemberListEvent getEvent() {
        return SingleTon.event;
    }

    public void send() {
        EventBusUtil.post(this);
    }

    private static class SingleTon {
        private static final RefreshMemberListEvent event = new RefreshMemberListEvent();
    }
}
