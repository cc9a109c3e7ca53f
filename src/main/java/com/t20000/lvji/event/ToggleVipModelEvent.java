/*
 * Posts a model switch with a flag for whether a tab should also be selected. Each send creates a
 * new instance, so successive posts never share fields.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 页面切换EventBus
 */
public class ToggleVipModelEvent {

    /**
     * The integer is passed straight through, and no range check is done here.
     */
    private int model;
    private boolean needSelectTab;

    private ToggleVipModelEvent() {
    }


    public static void send(int model, boolean needSelectTab) {
        ToggleVipModelEvent toggleVipModelEvent = new ToggleVipModelEvent();
        toggleVipModelEvent.setModel(model);
        toggleVipModelEvent.setNeedSelectTab(needSelectTab);
        EventBusUtil.post(toggleVipModelEvent);
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public boolean isNeedSelectTab() {
        return needSelectTab;
    }

    public void setNeedSelectTab(boolean needSelectTab) {
        this.needSelectTab = needSelectTab;
    }
}
