/*
 * Tells listeners whether the bottom list on the scenic map should be shown, plus a flag for
 * scenic selection, posted as a sticky event so a subscriber that registers later can still see
 * the last state. getEvent reads that latest sticky copy back without waiting for a post.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.util.EventBusUtil;

public class ShowOrHideScenicMapBottomListEvent {
    private boolean isShow;
    private boolean selectScenic;

    private ShowOrHideScenicMapBottomListEvent(boolean isShow, boolean selectScenic) {
        this.isShow = isShow;
        this.selectScenic = selectScenic;
    }

    /**
     * This form always sends selectScenic as false.
     */
    public static void send(boolean isShow) {
        EventBusUtil.postSticky(new ShowOrHideScenicMapBottomListEvent(isShow, false));
    }

    public static void send(boolean isShow, boolean selectScenic) {
        EventBusUtil.postSticky(new ShowOrHideScenicMapBottomListEvent(isShow, selectScenic));
    }

    public static ShowOrHideScenicMapBottomListEvent getEvent() {
        return EventBusUtil.getStickyEvent(ShowOrHideScenicMapBottomListEvent.class);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSelectScenic() {
        return selectScenic;
    }

    public ShowOrHideScenicMapBottomListEvent setSelectScenic(boolean selectScenic) {
        this.selectScenic = selectScenic;
        return this;
    }
}
