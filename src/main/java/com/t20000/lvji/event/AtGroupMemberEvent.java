/*
 * Posts a string of nicknames as a new event on each call; the private constructor leaves send as
 * the only place outside the class body that creates one.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:群聊界面收到@消息
 */

public class AtGroupMemberEvent {
    private String nickNames;

    private AtGroupMemberEvent() {

    }

    public static void send(String nickNames) {
        AtGroupMemberEvent event = new AtGroupMemberEvent();
        event.setNickNames(nickNames);
        EventBusUtil.post(event);
    }

    public String getNickNames() {
        return nickNames;
    }

    public void setNickNames(String nickNames) {
        this.nickNames = nickNames;
    }
}
