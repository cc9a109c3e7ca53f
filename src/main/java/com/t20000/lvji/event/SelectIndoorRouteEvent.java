/*
 * Posts the indoor route chosen at an index. send builds a new event each time, so a receiver can
 * keep it without later selections changing its fields.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.util.EventBusUtil;

public class SelectIndoorRouteEvent {
    private int index;
    private IndoorDetail.IndoorScenicRoute selectRoute;

    private SelectIndoorRouteEvent() {
    }

    /**
     * Stores index and route side by side without relating them, and a null route is posted as is.
     */
    public static void send(int index, IndoorDetail.IndoorScenicRoute route) {
        SelectIndoorRouteEvent event = new SelectIndoorRouteEvent();
        event.setIndex(index);
        event.setSelectRoute(route);
        EventBusUtil.post(event);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public IndoorDetail.IndoorScenicRoute getSelectRoute() {
        return selectRoute;
    }

    public void setSelectRoute(IndoorDetail.IndoorScenicRoute selectRoute) {
        this.selectRoute = selectRoute;
    }
}
