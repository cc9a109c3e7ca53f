/*
 * Carries a changed group nickname; send wraps the given name in a new event and posts it
 * non-sticky, so only subscribers registered at that moment receive it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ModifyGroupNickNameEvent {
    private String nickName;

    private ModifyGroupNickNameEvent() {
    }

    public static void send(String nickName) {
        ModifyGroupNickNameEvent event = new ModifyGroupNickNameEvent();
        event.setNickName(nickName);
        EventBusUtil.post(event);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
