/*
 * Carries whether a tip for a nearby scenic should be shown, along with its id and name. send
 * overwrites the fields of one shared instance and posts it sticky, so a subscriber that registers
 * later still receives the last values.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class InNearScenicTipEvent {
    private String scenicName;
    private String scenicId;
    private boolean isShow;

    public static InNearScenicTipEvent getEvent() {
        return Singleton.event;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public static void send(String scenicId, String scenicName, boolean isShow) {
        getEvent().setScenicId(scenicId);
        getEvent().setScenicName(scenicName);
        getEvent().setShow(isShow);
        // Because the same object is reused, a subscriber that kept an earlier delivery also sees
        // every later set of values.
        EventBusUtil.postSticky(getEvent());

    }

    private static class Singleton {
        private static final InNearScenicTipEvent event = new InNearScenicTipEvent();
    }
}
