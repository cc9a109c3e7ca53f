/*
 * Toggles the parent scenic detail view for a SubScenic, reusing the one instance from
 * getInstance. show fills the flag and the SubScenic, and hide sets them to false and null. Both
 * then post that instance with EventBusUtil.post, so a subscriber that keeps a reference sees
 * later changes.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.util.EventBusUtil;

public class ToggleParentScenicDetailEvent {

    private boolean isShow;
    private SubScenic subScenic;

    private ToggleParentScenicDetailEvent() {
    }

    public static ToggleParentScenicDetailEvent getInstance() {
        return ToggleParentScenicDetailEvent.Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public SubScenic getSubScenic() {
        return subScenic;
    }

    public void show(SubScenic subScenic) {
        this.isShow = true;
        this.subScenic = subScenic;
        EventBusUtil.post(this.getInstance());
    }

    public void hide() {
        this.isShow = false;
        this.subScenic = null;
        EventBusUtil.post(this.getInstance());
    }

    private static class Singleton {
        private static final ToggleParentScenicDetailEvent event = new ToggleParentScenicDetailEvent();
    }
}
