/*
 * Turns GPS status on or off for one scenic id. The static send writes both fields onto the
 * holder's shared instance and posts it, so each post replaces the previous id and flag on that
 * object.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleEnableScenicMapGPSStatusEvent {
    private String scenicId;
    private boolean enable;

    public static void send(String scenicId, boolean enable) {
        ToggleEnableScenicMapGPSStatusEvent event = getEvent();
        event.setScenicId(scenicId);
        event.setEnable(enable);
        EventBusUtil.post(event);
    }

    /**
     * The JVM creates this instance when getEvent first touches the holder class.
     */
    private static class Singleton {
        private static ToggleEnableScenicMapGPSStatusEvent event = new ToggleEnableScenicMapGPSStatusEvent();
    }

    public static ToggleEnableScenicMapGPSStatusEvent getEvent() {
        return Singleton.event;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
