/*
 * Wraps one EMMessage from the Hyphenate chat SDK. It has a public constructor and no send helper,
 * so the caller builds and posts it.
 */
package com.t20000.lvji.ui.chat.event;

import com.hyphenate.chat.EMMessage;

public class MessageDeliveryAckReceivedEvent {

    private EMMessage emMsg;

    public MessageDeliveryAckReceivedEvent(EMMessage emMsg) {
        this.emMsg = emMsg;
    }

    public EMMessage getEmMsg() {
        return emMsg;
    }

    public void setEmMsg(EMMessage emMsg) {
        this.emMsg = emMsg;
    }
}
