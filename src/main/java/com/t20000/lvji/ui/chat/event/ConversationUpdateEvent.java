/*
 * An empty marker event: the private constructor means instances come only from send(), which
 * posts a new one each call.
 */
package com.t20000.lvji.ui.chat.event;

import com.t20000.lvji.util.EventBusUtil;

public class ConversationUpdateEvent {

    private ConversationUpdateEvent() {
    }

    public static void send() {
        EventBusUtil.post(new ConversationUpdateEvent());
    }
}
