/*
 * A field-less signal with one shared instance; getEvent().send() posts it non-sticky, and
 * subscribers act on its type alone.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class RefreshGroupChatTip {
    private RefreshGroupChatTip(){}

    public static RefreshGroupChatTip getEvent(){
        return SingleTon.event;
    }

    public void send(){
        EventBusUtil.post(this);
    }

    private static class SingleTon{
        private static RefreshGroupChatTip event=new RefreshGroupChatTip();
    }
}
