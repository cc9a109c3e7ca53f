/*
 * Carries the network state of the scenic map (has network, no network, server error or forced
 * offline pack) and whether the no-network layout should show.
 */
package com.t20000.lvji.event.scenic;

/**
 * 景点地图网络状态事件
 */
public class ScenicMapNetStateEvent {
    // 有网络状态
    public static final int STATE_HAS_NET = 0;
    // 无网络状态
    public static final int STATE_NOT_NET = 1;
    // 服务器异常
    public static final int STATE_SERVER_ERROR = 2;
    // 强制使用离线包
    public static final int STATE_USE_OFFLINE = 3;
    // 当前景点地图网络状态
    private int state = STATE_HAS_NET;
    // 是否展示断网layout
    private boolean isShow;

    /**
     * This is the only constructor, so the STATE_HAS_NET field default is always overwritten; any
     * int is accepted, not just the four constants.
     */
    public ScenicMapNetStateEvent(int state, boolean isShow) {
        this.state = state;
        this.isShow = isShow;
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
