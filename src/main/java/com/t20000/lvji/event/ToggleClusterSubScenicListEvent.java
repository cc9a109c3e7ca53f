/*
 * Opens or closes a sub-scenic list for a map cluster through one singleton that has no setters.
 * show and hide write its fields directly and then post it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.mapview.bean.Cluster;

import java.util.ArrayList;

public class ToggleClusterSubScenicListEvent {
    private boolean isShow;
    private Cluster cluster;
    private ArrayList<SubScenic> subScenics;

    private ToggleClusterSubScenicListEvent() {
    }

    public static ToggleClusterSubScenicListEvent getInstance() {
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public Cluster getCluster() {
        return cluster;
    }

    public ArrayList<SubScenic> getSubScenics() {
        return subScenics;
    }

    /**
     * Sets cluster but leaves subScenics as it was, so after show(list) then show(cluster) both
     * fields are non-null. Only hide clears them.
     */
    public void show(Cluster cluster) {
        ToggleClusterSubScenicListEvent event = getInstance();
        event.isShow = true;
        event.cluster = cluster;
        EventBusUtil.post(event);
    }

    public void show(ArrayList<SubScenic> data) {
        ToggleClusterSubScenicListEvent event = getInstance();
        event.isShow = true;
        event.subScenics = data;
        EventBusUtil.post(event);
    }

    /**
     * Nulls both payloads before posting, so a receiver that sees isShow false finds no cluster or
     * list left over.
     */
    public void hide() {
        ToggleClusterSubScenicListEvent event = getInstance();
        event.isShow = false;
        event.cluster = null;
        event.subScenics = null;
        EventBusUtil.post(event);
    }

    private static class Singleton {
        private static final ToggleClusterSubScenicListEvent event = new ToggleClusterSubScenicListEvent();
    }
}
