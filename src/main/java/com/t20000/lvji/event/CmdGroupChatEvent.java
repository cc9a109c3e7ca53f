/*
 * Forwards group-chat command push data through one shared, lazily created instance. The nine
 * string constants, "1" through "9", name command types such as joining by room key or QR code,
 * renaming, avatar change and member removal or exit; this class declares them but does not
 * compare the data with them. Each send overwrites the stored data on the shared object before
 * posting it, so a subscriber keeping the object sees later commands.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:群聊相关cmd消息事件
 */

public class CmdGroupChatEvent {

    //通过房间密钥创建群聊
    public static final String CMD_TYPE_CREATE_GROUP_CHAT_FOR_ROOM_KEY = "1";

    //通过房间密钥加入群聊
    public static final String CMD_TYPE_JOIN_GROUP_CHAT_FOR_ROOM_KEY = "2";

    //创建群聊
    public static final String CMD_TYPE_CREATE_GROUP_CHAT = "3";

    //邀请好友加入群聊
    public static final String CMD_TYPE_INVITE_FRIEND_TO_GROUP_CHAT = "4";

    //移除群成员
    public static final String CMD_TYPE_REMOVE_CHAT_MEMBER = "5";

    //更改群名称
    public static final String CMD_TYPE_CHANGE_GROUP_NAME = "6";

    //通过二维码加入群聊
    public static final String CMD_TYPE_JOIN_GROUP_CHAT_FOR_QRCODE = "7";

    //改变群组头像
    public static final String CMD_TYPE_CHANGE_GROUP_AVATAR = "8";

    //群成员退出群聊
    public static final String CMD_TYPE_MEMBER_QUIT_GROUP_CHAT = "9";

    private CmdPush.CmdData data;

    private CmdGroupChatEvent() {

    }

    public static CmdGroupChatEvent getEvent() {
        return Singleton.event;
    }

    public void send(CmdPush.CmdData data) {
        this.data = data;
        EventBusUtil.post(this);
    }

    private static class Singleton {
        private static final CmdGroupChatEvent event = new CmdGroupChatEvent();
    }
}
