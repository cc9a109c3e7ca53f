/*
 * Carries the position of a chosen city row and a changePage flag as an event;
 * DestinationCityListFragment reads only the position, to move its checked row.
 */
package com.t20000.lvji.ui.destination.event;

/**
 * 选择城市
 */

public class DestinationCitySelectEvent {
    private int position;
    private boolean changePage;
    public DestinationCitySelectEvent(int position,boolean changePage){
        this.position = position;
        this.changePage = changePage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChangePage() {
        return changePage;
    }

    public void setChangePage(boolean changePage) {
        this.changePage = changePage;
    }
}
