/*
 * Reports an update check result to subscribers: a new event per send carries the name of the
 * current page, whether a newer version exists and whether the update is forced. Since each send
 * builds its own object, later sends do not change an event a subscriber has kept.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:检查更新事件
 */

public class CheckUpdateEvent {

    //当前页面名称
    private String activityName;
    //是否有新版本信息
    private boolean hasNew;
    //是否强制更新
    private boolean isForceUpdate;

    private CheckUpdateEvent() {

    }

    public static void send(String activityName, boolean hasNew, boolean isForceUpdate) {
        CheckUpdateEvent event = new CheckUpdateEvent();
        event.setActivityName(activityName);
        event.setHasNew(hasNew);
        event.setForceUpdate(isForceUpdate);
        EventBusUtil.post(event);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

}
