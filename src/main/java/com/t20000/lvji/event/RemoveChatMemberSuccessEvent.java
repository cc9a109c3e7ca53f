/*
 * Carries the outcome of removing members from a group chat: the chat id, the removed user ids and
 * the checked member items. getEvent returns one shared instance. send refills that instance and
 * posts it, so every post hands subscribers the same object.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

public class RemoveChatMemberSuccessEvent {
    private String groupChatId;
    private ArrayList<String> userIds;
    private ArrayList<ChatGroupMemberList.ChatGroupMember> checkedItems;

    public String getGroupChatId() {
        return groupChatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }

    public ArrayList<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
    }

    public ArrayList<ChatGroupMemberList.ChatGroupMember> getCheckedItems() {
        return checkedItems;
    }

    public void setCheckedItems(ArrayList<ChatGroupMemberList.ChatGroupMember> checkedItems) {
        this.checkedItems = checkedItems;
    }

    private RemoveChatMemberSuccessEvent(){
    }
    public static  RemoveChatMemberSuccessEvent getEvent(){
       return SingleTon.event;
    }
    /**
     * Overwrites all three fields before posting, so a receiver that keeps the object sees the
     * values from the most recent send.
     */
    public void send(String groupChatId, ArrayList<String> userIds, ArrayList<ChatGroupMemberList.ChatGroupMember> checkedItems){
        setGroupChatId(groupChatId);
        setUserIds(userIds);
        setCheckedItems(checkedItems);
        EventBusUtil.post(this);
    }
    private static class SingleTon{
        private static final RemoveChatMemberSuccessEvent event = new RemoveChatMemberSuccessEvent();
    }
}
