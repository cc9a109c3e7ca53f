/*
 * Tells subscribers whether to show the bottom area and which SettingType it shows, using one
 * shared instance. send writes both fields through the chained setters and posts that instance, so
 * each post replaces the values of the one before.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:显示底部的输入区域
 */

public class ConversationSetting {
    /**
     * Source-retained marker for int values; the constants run from 0, none, through 5, my QR
     * code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingType{
        //不显示任何东西
        int none = 0;
        //忽略推送消息后弹出的浮层.
        int ignoreTip = 1;
        //添加新朋友.
        int addNewFriend = 2;
        //发起群聊.
        int startGroupChat = 3;
        //扫码添加好友.
        int scan = 4;
        //我的二维码.
        int myQrCode = 5;
    }

    private ConversationSetting(){

    }

    public static ConversationSetting getInstance(){
        return Singleton.event;
    }

    public void send(boolean isShow, @SettingType int type) {
        EventBusUtil.post(getInstance().setShow(isShow).setType(type));
    }

    //显示底部输入区域
    private boolean isShow;

    //显示底部区域的类型
    @SettingType
    private int type;

    public boolean isShow() {
        return isShow;
    }

    public ConversationSetting setShow(boolean show) {
        isShow = show;
        return this;
    }

    public @SettingType int getType() {
        return type;
    }

    /**
     * Takes a plain int, so values outside the SettingType constants are stored without any check.
     */
    public ConversationSetting setType(int type) {
        this.type = type;
        return this;
    }

    private static class Singleton{
        private static final ConversationSetting event = new ConversationSetting();
    }
}
