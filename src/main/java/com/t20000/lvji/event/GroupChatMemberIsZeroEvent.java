/*
 * Empty event held as one shared instance, created when getEvent is first called; send posts that
 * same object each time, so there are no fields to reset.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:群聊人数为零
 */

public class GroupChatMemberIsZeroEvent {
    private GroupChatMemberIsZeroEvent() {

    }

    public static GroupChatMemberIsZeroEvent getEvent() {
        return Singleton.event;
    }

    public void send() {
        EventBusUtil.post(this);
    }

    private static class Singleton {
        private static final GroupChatMemberIsZeroEvent event = new GroupChatMemberIsZeroEvent();
    }
}
