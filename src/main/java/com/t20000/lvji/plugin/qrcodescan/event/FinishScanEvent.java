/*
 * Posts an empty marker event on the default EventBus so any subscriber can close the scan screen.
 */
package com.t20000.lvji.plugin.qrcodescan.event;

import de.greenrobot.event.EventBus;

/**
 * 描述: 关闭扫码界面
 */
public class FinishScanEvent {
    public static void send() {
        FinishScanEvent event = new FinishScanEvent();
        EventBus.getDefault().post(event);
    }
}
