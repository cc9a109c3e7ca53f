/*
 * Posts an event on the default EventBus that carries one flag saying whether the scan screen
 * should resume scanning.
 */
package com.t20000.lvji.plugin.qrcodescan.event;

import de.greenrobot.event.EventBus;

/**
 * 描述:恢复扫码界面
 */
public class ResumeScanEvent {
    private boolean resumeScan;

    public boolean isResumeScan() {
        return resumeScan;
    }

    public void setResumeScan(boolean resumeScan) {
        this.resumeScan = resumeScan;
    }

    /**
     * Builds a fresh event per call, so each subscriber sees the flag from that call only.
     */
    public static void send(boolean resumeScan) {
        ResumeScanEvent event = new ResumeScanEvent();
        event.setResumeScan(resumeScan);
        EventBus.getDefault().post(event);
    }
}
