/*
 * Posts a new empty event on each send; it carries no package data to subscribers.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:删除离线包事件
 */

public class DeleteOfflinePkgEvent {
    private DeleteOfflinePkgEvent(){

    }

    public static void send() {
        EventBusUtil.post(new DeleteOfflinePkgEvent());
    }
}
