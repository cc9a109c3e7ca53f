/*
 * Wraps one received EMMessage. Outside code cannot construct it directly, because the constructor
 * is private; send() builds it, attaches the message and posts it through EventBusUtil in one
 * step.
 */
package com.t20000.lvji.ui.chat.event;

import android.support.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.t20000.lvji.util.EventBusUtil;

public class MessageReceivedEvent {

    private EMMessage emMsg;

    private MessageReceivedEvent() {
    }

    public EMMessage getEmMsg() {
        return emMsg;
    }

    public void setEmMsg(EMMessage emMsg) {
        this.emMsg = emMsg;
    }

    public static void send(@NonNull EMMessage message) {
        MessageReceivedEvent event = new MessageReceivedEvent();
        event.setEmMsg(message);
        EventBusUtil.post(event);
    }
}
