/*
 * Posts a new empty event on each call; its type alone is the signal.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:清空搜索，地图记录
 */

public class ClearHistoryEvent {
    private ClearHistoryEvent(){}

    public static void send(){
        EventBusUtil.post(new ClearHistoryEvent());
    }
}
