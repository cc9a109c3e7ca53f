/*
 * Posts an area id with EventBusUtil.postSticky, wrapping it in a new event per send.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class CurAreaIdEvent {

    private String areaId;

    private CurAreaIdEvent() {

    }

    /**
     * The id is passed through without checks, so a null or empty id is posted as is.
     */
    public static void send(String areaId) {
        CurAreaIdEvent event = new CurAreaIdEvent();
        event.setAreaId(areaId);
        EventBusUtil.postSticky(event);
    }


    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
