/*
 * Each send builds a fresh event and posts it with postSticky. operateType tells receivers which
 * overload sent it: TYPE_MARKER_PLAY comes with a scenic id and marker type, and
 * TYPE_PROFILE_HOLDER comes with neither.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class RestoreLastMarkerEvent {
    public static final int TYPE_PROFILE_HOLDER = 0;
    public static final int TYPE_MARKER_PLAY = 1;

    private String scenicId;
    private int operateType;
    private int markerType;

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getMarkerType() {
        return markerType;
    }

    public void setMarkerType(int markerType) {
        this.markerType = markerType;
    }

    public static void send(String scenicId, int markerType) {
        RestoreLastMarkerEvent event = new RestoreLastMarkerEvent();
        event.setOperateType(TYPE_MARKER_PLAY);
        event.setScenicId(scenicId);
        event.setMarkerType(markerType);
        EventBusUtil.postSticky(event);
    }

    /**
     * Leaves scenicId null and markerType at 0, so receivers should read those two only when
     * operateType is TYPE_MARKER_PLAY.
     */
    public static void send() {
        RestoreLastMarkerEvent event = new RestoreLastMarkerEvent();
        event.setOperateType(TYPE_PROFILE_HOLDER);
        EventBusUtil.postSticky(event);
    }
}
