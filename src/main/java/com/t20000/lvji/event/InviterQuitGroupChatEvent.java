/*
 * A field-less signal with one shared instance; getEvent().send() posts that instance non-sticky,
 * and subscribers react to its type alone.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class InviterQuitGroupChatEvent {

    private InviterQuitGroupChatEvent(){}

    public static InviterQuitGroupChatEvent getEvent(){
        return Singleton.event;
    }

    public void send(){
        EventBusUtil.post(this);
    }

    private static class Singleton{
        private static final InviterQuitGroupChatEvent event=new InviterQuitGroupChatEvent();
    }

}
