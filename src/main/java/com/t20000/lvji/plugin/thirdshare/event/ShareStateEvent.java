/*
 * Carries a share result on the default EventBus. The result has three parts: the fromType code
 * given when sharing, the channel int, and one of SUCCESS, FAILURE or CANCEL as the state. send
 * fills all three fields and posts a new event each time, so subscribers should use fromType to
 * ignore results for other screens.
 */
package com.t20000.lvji.plugin.thirdshare.event;

import de.greenrobot.event.EventBus;

public class ShareStateEvent {

    /**
     * 分享成功
     */
    public static final int SUCCESS = 0;

    /**
     * 分享失败
     */
    public static final int FAILURE = 1;

    /**
     * 分享取消
     */
    public static final int CANCEL = 2;

    /**
     * 来源类型
     */
    private String fromType;

    /**
     * 分享渠道
     */
    private int channel;

    /**
     * 分享结果
     */
    private int state;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Posted as a normal, non-sticky event, so only subscribers registered at that moment receive
     * it.
     */
    public static void send(String fromType, int channel, int state) {
        ShareStateEvent event = new ShareStateEvent();
        event.setFromType(fromType);
        event.setChannel(channel);
        event.setState(state);
        EventBus.getDefault().post(event);
    }
}
