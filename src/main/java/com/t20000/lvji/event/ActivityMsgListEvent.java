/*
 * Carries a list of activity message contents to subscribers; send builds a fresh event on each
 * call and posts it through EventBusUtil.postSticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.ActivityMsgList;
import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

/**
 * Describe:活动消息列表
 */

public class ActivityMsgListEvent {
    private ArrayList<ActivityMsgList.Content> msgList;

    private ActivityMsgListEvent() {

    }

    /**
     * The list reference is stored as given, with no copy, so later changes the caller makes to
     * that list show through to subscribers.
     */
    public static void send(ArrayList<ActivityMsgList.Content> msgList) {
        ActivityMsgListEvent event = new ActivityMsgListEvent();
        event.setMsgList(msgList);
        EventBusUtil.postSticky(event);
    }

    public ArrayList<ActivityMsgList.Content> getMsgList() {
        return msgList;
    }

    public void setMsgList(ArrayList<ActivityMsgList.Content> msgList) {
        this.msgList = msgList;
    }
}
