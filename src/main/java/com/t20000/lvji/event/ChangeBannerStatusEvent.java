/*
 * Posts a new event per call carrying an isStop flag, built only through send because the
 * constructor is private.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:控制Banner关闭事件
 */

public class ChangeBannerStatusEvent {
    //Banner是否静止
    private boolean isStop;

    private ChangeBannerStatusEvent() {

    }

    public static void send(boolean isStop) {
        ChangeBannerStatusEvent event = new ChangeBannerStatusEvent();
        event.setStop(isStop);
        EventBusUtil.post(event);
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
