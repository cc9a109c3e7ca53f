/*
 * Posts a new empty event on each send; no contact details travel with it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:删除好友事件
 */

public class DeleteContactEvent {
    private DeleteContactEvent(){

    }

    public static void send(){
        EventBusUtil.post(new DeleteContactEvent());
    }
}
