/*
 * Carries updated group chat details, either scenic or general, plus a chat id. send builds a new
 * event and fills all three fields, in an order that does not matter because no field depends on
 * another. It then posts the event through EventBusUtil.post.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.ChatGroupDetail;
import com.t20000.lvji.bean.ScenicChatGroupDetail;
import com.t20000.lvji.util.EventBusUtil;

public class UpdateGroupMsgEvent {
    /**
     * send copies its arguments in without checks, so a null passed by the caller reaches
     * subscribers as null.
     */
    private ScenicChatGroupDetail scenicGroupDetail;
    private ChatGroupDetail chatGroupDetail;
    private String chatId;

    private UpdateGroupMsgEvent() {
    }

    public static void send(ScenicChatGroupDetail scenicGroupDetail,ChatGroupDetail chatGroupDetail,String chatId) {
        UpdateGroupMsgEvent updateGroupMsgEvent = new UpdateGroupMsgEvent();
        updateGroupMsgEvent.setScenicGroupDetail(scenicGroupDetail);
        updateGroupMsgEvent.setChatId(chatId);
        updateGroupMsgEvent.setChatGroupDetail(chatGroupDetail);
        EventBusUtil.post(updateGroupMsgEvent);
    }

    public ScenicChatGroupDetail getScenicGroupDetail() {
        return scenicGroupDetail;
    }

    public void setScenicGroupDetail(ScenicChatGroupDetail scenicGroupDetail) {
        this.scenicGroupDetail = scenicGroupDetail;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatGroupDetail(ChatGroupDetail chatGroupDetail) {
        this.chatGroupDetail = chatGroupDetail;
    }

    public ChatGroupDetail getChatGroupDetail() {
        return chatGroupDetail;
    }
}
