/*
 * Carries one of four network state codes plus a show flag, posted with EventBusUtil.postSticky;
 * send builds a new event each call.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.util.EventBusUtil;

public class AreaMapNetStateEvent {
    /**
     * The four state codes run 0 to 3; send does not check that the state it is given is one of
     * them.
     */
    public static final int STATE_HAS_NET = 0;
    public static final int STATE_NOT_NET = 1;
    public static final int STATE_SERVER_ERROR = 2;
    public static final int STATE_USE_OFFLINE = 3;

    /**
     * This default is always overwritten by send, so it only holds for an instance that has not
     * yet been passed through send.
     */
    private int state = STATE_HAS_NET;
    private boolean isShow;

    private AreaMapNetStateEvent() {

    }

    public static void send(int state, boolean isShow) {
        AreaMapNetStateEvent event = new AreaMapNetStateEvent();
        event.setState(state);
        event.setShow(isShow);
        EventBusUtil.postSticky(event);
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
