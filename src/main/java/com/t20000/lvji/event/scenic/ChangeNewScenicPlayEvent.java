/*
 * Requests playback of a chosen indoor scenic spot through one shared instance obtained from
 * getInstance. send overwrites its indoorScenic and posts that same object with plain post, so
 * every call delivers the same instance carrying the newest spot.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.util.EventBusUtil;

/**
 * 主动改变景点播放
 */
public class ChangeNewScenicPlayEvent {

    private IndoorScenic indoorScenic;

    private ChangeNewScenicPlayEvent() {
    }

    public IndoorScenic getIndoorScenic() {
        return indoorScenic;
    }

    public void setIndoorScenic(IndoorScenic indoorScenic) {
        this.indoorScenic = indoorScenic;
    }

    public static ChangeNewScenicPlayEvent getInstance() {
        return Singleton.event;
    }

    public void send(IndoorScenic indoorScenic) {
        this.indoorScenic = indoorScenic;
        EventBusUtil.post(this);
    }

    private static class Singleton {
        private static ChangeNewScenicPlayEvent event = new ChangeNewScenicPlayEvent();
    }
}
