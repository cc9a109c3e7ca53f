/*
 * Reports the auto-translation state of a chat message through one shared instance. Callers set
 * the message with setChatMessage first and then call send with an AutoTransState code; send only
 * stores the code and posts, so a message left from an earlier call goes out again if it is not
 * replaced.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.db.ChatMessage;
import com.t20000.lvji.util.EventBusUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:自动翻译消息
 */

public class AutoTransMessageEvent {

    private ChatMessage chatMessage;
    private int type;

    private AutoTransMessageEvent(){}

    public static AutoTransMessageEvent getInstance(){
        return Singleton.event;
    }

    public void send(int type){
        this.type = type;
        EventBusUtil.post(this);
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static  class Singleton{
        private static final AutoTransMessageEvent event = new AutoTransMessageEvent();
    }

    /**
     * Codes run 0 to 4: success, general failure, no network, not recognized, and in progress.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AutoTransState {
        //成功
        int TransSuccess = 0;
        //失败
        int TransFailure = 1;
        //获取不了网络
        int TransFailureWithNet = 2;
        //获取不识别
        int TransFailureWithUnrecognized = 3;
        //正在翻译
        int Translationing = 4;
    }
}
