/*
 * Tells the scenic map view to show or hide nearby services for a scenic area and an optional
 * category. Unlike the other events here, every send reuses one shared instance from the nested
 * holder, overwrites its fields and posts it. A listener that keeps the object will therefore see
 * later sends change it.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleScenicMapViewShowNearServiceEvent {

    private String scenicId;

    private String categoryId;

    private boolean isShow;

    private ToggleScenicMapViewShowNearServiceEvent() {

    }

    /**
     * The holder class delays building the instance until getEvent first runs, and JVM class
     * initialization makes that happen once.
     */
    private static class Singleton {
        private static final ToggleScenicMapViewShowNearServiceEvent instance = new ToggleScenicMapViewShowNearServiceEvent();
    }

    public static ToggleScenicMapViewShowNearServiceEvent getEvent() {
        return Singleton.instance;
    }

    public static void send(String scenicId, boolean isShow) {
        ToggleScenicMapViewShowNearServiceEvent event = getEvent();
        event.setScenicId(scenicId);
        event.setShow(isShow);
        // Clears any category left on the shared instance by an earlier three-argument send.
        event.setCategoryId("");
        EventBusUtil.post(event);
    }

    public static void send(String scenicId, String categoryId, boolean isShow) {
        ToggleScenicMapViewShowNearServiceEvent event = getEvent();
        event.setScenicId(scenicId);
        event.setShow(isShow);
        event.setCategoryId(categoryId);
        EventBusUtil.post(event);
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Sets the shared instance to empty strings and false, which any holder of the reference will
     * see.
     */
    public void reset() {
        this.scenicId = "";
        this.categoryId = "";
        this.isShow = false;
    }
}
