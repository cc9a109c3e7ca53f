/*
 * Toggles a list view for a SubScenicGroup. show and hide write the one shared instance and post
 * it with EventBusUtil.post. hide sets the group to null, so a hidden event never carries stale
 * data.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.util.EventBusUtil;

public class ToggleSubScenicGroupListEvent {
    private boolean isShow;
    private SubScenicGroup subScenicGroup;

    private ToggleSubScenicGroupListEvent() {
    }

    public static ToggleSubScenicGroupListEvent getInstance() {
        return ToggleSubScenicGroupListEvent.Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public SubScenicGroup getSubScenicGroup() {
        return subScenicGroup;
    }

    /**
     * Changes the group without posting. Subscribers learn of it only at the next show or hide,
     * and hide overwrites it with null.
     */
    public void setSubScenicGroup(SubScenicGroup subScenicGroup) {
        this.subScenicGroup = subScenicGroup;
    }

    public void show(SubScenicGroup subScenicGroup) {
        this.isShow = true;
        this.subScenicGroup = subScenicGroup;
        EventBusUtil.post(this.getInstance());
    }

    public void hide() {
        this.isShow = false;
        this.subScenicGroup = null;
        EventBusUtil.post(this.getInstance());
    }

    private static class Singleton {
        private static final ToggleSubScenicGroupListEvent event = new ToggleSubScenicGroupListEvent();
    }
}
