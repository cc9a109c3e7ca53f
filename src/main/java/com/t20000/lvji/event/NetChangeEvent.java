/*
 * Reports network availability: send builds a new event holding hasNet and posts it non-sticky, so
 * a subscriber that registers later does not see the last state.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class NetChangeEvent {
    private boolean hasNet;

    private NetChangeEvent(){

    }

    public boolean isHasNet() {
        return hasNet;
    }

    public void setHasNet(boolean hasNet) {
        this.hasNet = hasNet;
    }

    public static void send(boolean hasNet){
        NetChangeEvent event=new NetChangeEvent();
        event.setHasNet(hasNet);
        EventBusUtil.post(event);
    }
}
