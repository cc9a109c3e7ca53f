/*
 * send posts a selected type string in a new event each time. selectType is public, so receivers
 * can read it directly or through the getter.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class SelectPushTypeEvent {
  public String selectType;

    private SelectPushTypeEvent(){
    }
    public static void send(String type){
        SelectPushTypeEvent event = new SelectPushTypeEvent();
        event.setSelectType(type);
        EventBusUtil.post(event);
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }
}
