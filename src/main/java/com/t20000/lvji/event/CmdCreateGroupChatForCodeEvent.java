/*
 * Forwards the command data of a room-code group push through one shared instance; send stores the
 * data and posts it, replacing whatever the previous send left. The string codes "1" for join and
 * "2" for exit are declared for callers, and the class itself never checks the data against them.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:房间码群相关cmd消息事件
 */

public class CmdCreateGroupChatForCodeEvent {
    //加入临时房间
    public static final String CMD_TYPE_JOIN_TEMPORARY_ROOM = "1";

    //退出临时房间
    public static final String CMD_TYPE_EXIT_TEMPORARY_ROOM = "2";

    private CmdPush.CmdData data;

    private CmdCreateGroupChatForCodeEvent() {

    }

    public static CmdCreateGroupChatForCodeEvent getEvent() {
        return Singleton.event;
    }

    public void send(CmdPush.CmdData data) {
        this.data = data;
        EventBusUtil.post(this);
    }

    public CmdPush.CmdData getData() {
        return data;
    }

    public void setData(CmdPush.CmdData data) {
        this.data = data;
    }

    private static class Singleton {
        private static final CmdCreateGroupChatForCodeEvent event = new CmdCreateGroupChatForCodeEvent();
    }
}
