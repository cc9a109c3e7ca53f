/*
 * Reports the friends picked for a chat: a select type, the checked contacts and a chat id. All
 * values live on one singleton whose setters return it, so send fills them by chaining and posts
 * that same object.
 */
package com.t20000.lvji.event;

import android.support.annotation.NonNull;

import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

public class SelectFriendToChatSuccessEvent {
    private String chatId;
    private String selectType;
    private ArrayList<MyContactList.MyContact> checkedItems;

    public void send(String selectType, ArrayList<MyContactList.MyContact> checkedItems, @NonNull String chatId) {
        EventBusUtil.post(getInstance()
                .setSelectType(selectType)
                .setCheckedItems(checkedItems)
                .setChatId(chatId));
    }

    public String getSelectType() {
        return selectType;
    }

    public SelectFriendToChatSuccessEvent setSelectType(String selectType) {
        this.selectType = selectType;
        return this;
    }

    public ArrayList<MyContactList.MyContact> getCheckedItems() {
        return checkedItems;
    }

    public SelectFriendToChatSuccessEvent setCheckedItems(ArrayList<MyContactList.MyContact> checkedItems) {
        this.checkedItems = checkedItems;
        return this;
    }

    public String getChatId() {
        return chatId;
    }

    public SelectFriendToChatSuccessEvent setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    private SelectFriendToChatSuccessEvent() {
    }

    public static SelectFriendToChatSuccessEvent getInstance() {
        return Singleton.event;
    }

    private static class Singleton {
        private static final SelectFriendToChatSuccessEvent event = new SelectFriendToChatSuccessEvent();
    }
}
