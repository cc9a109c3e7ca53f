/*
 * Wraps one EMMessage from the Hyphenate chat SDK. As with the delivery event, the caller
 * constructs and posts it, and the setter can swap the message afterwards.
 */
package com.t20000.lvji.ui.chat.event;

import com.hyphenate.chat.EMMessage;

public class MessageReadAckReceivedEvent {

    private EMMessage emMsg;

    public MessageReadAckReceivedEvent(EMMessage emMsg) {
        this.emMsg = emMsg;
    }

    public EMMessage getEmMsg() {
        return emMsg;
    }

    public void setEmMsg(EMMessage emMsg) {
        this.emMsg = emMsg;
    }
}
