/*
 * Announces one chat group member toggled on (isAdd true) or off at a list position. A single
 * private instance is reused: send chains the setters on getInstance() and posts it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.util.EventBusUtil;

public class SelectRemoveGroupChatMemberEvent {
    private boolean isAdd;
    private int position;
    private ChatGroupMemberList.ChatGroupMember bean;

    private SelectRemoveGroupChatMemberEvent() {
    }

    public static SelectRemoveGroupChatMemberEvent getInstance() {
        return Singleton.event;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public SelectRemoveGroupChatMemberEvent setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public SelectRemoveGroupChatMemberEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public ChatGroupMemberList.ChatGroupMember getBean() {
        return bean;
    }

    public SelectRemoveGroupChatMemberEvent setBean(ChatGroupMemberList.ChatGroupMember bean) {
        this.bean = bean;
        return this;
    }

    /**
     * Writes all three fields on each send, so the posted object reflects this call. A receiver
     * that keeps the object will see it change on the next send.
     */
    public void send(boolean isAdd, int position, ChatGroupMemberList.ChatGroupMember bean) {
        EventBusUtil.post(getInstance().setAdd(isAdd).setPosition(position).setBean(bean));
    }

    private static class Singleton {
        private static final SelectRemoveGroupChatMemberEvent event = new SelectRemoveGroupChatMemberEvent();
    }
}
