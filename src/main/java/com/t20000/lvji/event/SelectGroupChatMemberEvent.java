/*
 * Announces one contact being added or removed (isAdd) at a list position, together with a select
 * type. One private singleton, reached through getInstance, is refilled by chained setters on each
 * send.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.util.EventBusUtil;

public class SelectGroupChatMemberEvent {
    private boolean isAdd;
    private int position;
    private MyContactList.MyContact bean;
    private String selectType;

    private SelectGroupChatMemberEvent() {
    }

    public static SelectGroupChatMemberEvent getInstance() {
        return Singleton.event;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public SelectGroupChatMemberEvent setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public SelectGroupChatMemberEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public MyContactList.MyContact getBean() {
        return bean;
    }

    public SelectGroupChatMemberEvent setBean(MyContactList.MyContact bean) {
        this.bean = bean;
        return this;
    }

    public String getSelectType() {
        return selectType;
    }

    public SelectGroupChatMemberEvent setSelectType(String selectType) {
        this.selectType = selectType;
        return this;
    }

    /**
     * Sets all four fields in one chain before posting, so no value from an earlier send survives.
     * For example, send(true, 3, type, c) posts isAdd true and position 3 on the shared object.
     */
    public void send(boolean isAdd, int position, String selectType, MyContactList.MyContact bean) {
        EventBusUtil.post(getInstance().setAdd(isAdd).setPosition(position).setSelectType(selectType).setBean(bean));
    }

    private static class Singleton {
        private static final SelectGroupChatMemberEvent event = new SelectGroupChatMemberEvent();
    }
}
