/*
 * Posts a new empty event on each send; subscribers act on its type alone.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:隐藏建议bar
 */

public class HideAddCommentBarEvent {
    private HideAddCommentBarEvent(){}

    public static void send(){
        EventBusUtil.post(new HideAddCommentBarEvent());
    }
}
