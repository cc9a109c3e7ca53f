/*
 * Posts a new event per call carrying an int jump type that subscribers use to pick the main tab;
 * the values it may take are not checked here.
 */
package com.t20000.lvji.event;

import android.support.annotation.NonNull;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:切换tab
 */

public class ChangeMainTabEvent {
    private int jumpType;

    private ChangeMainTabEvent(){

    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public static void send(@NonNull int jumpType) {
        ChangeMainTabEvent event = new ChangeMainTabEvent();
        event.setJumpType(jumpType);
        EventBusUtil.post(event);
    }
}
