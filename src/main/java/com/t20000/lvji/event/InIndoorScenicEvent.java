/*
 * Tracks which indoor sub-scenic area the user is in, and posts one shared event when a new one is
 * entered. send compares the incoming area id with the stored one. It then checks that the map
 * activity is in front, and that the area's play id points to the scenic currently configured for
 * that map. Only then does it store the area and post.
 */
package com.t20000.lvji.event;

import android.app.Activity;

import com.t20000.lvji.AppManager;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.EventBusUtil;

public class InIndoorScenicEvent {
    private SubScenic subScenic;

    private InIndoorScenicEvent() {
    }

    public static InIndoorScenicEvent getEvent() {
        return Singleton.event;
    }

    public SubScenic getSubScenic() {
        return subScenic;
    }

    public InIndoorScenicEvent setSubScenic(SubScenic subScenic) {
        this.subScenic = subScenic;
        return this;
    }

    public void send(SubScenic subScenic) {
        if (this.subScenic == null || !this.subScenic.getId().equals(subScenic.getId())) {// 检测到进入的为新的室内景区
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && activity.getClass() == ScenicMapActivity.class) {
                String playId = subScenic.getPlayId();// 播放数据
                // Example: play id "Scenic12&x" splits to "Scenic12", and stripping the prefix
                // leaves "12", which must equal the configured scenic id; play ids that do not
                // start with "Scenic" are ignored.
                if (playId.startsWith("Scenic") && playId.split("&")[0].replace("Scenic", "").equals(ScenicMapConfigEvent.getEvent().getScenicId())) {
                    LogUtil.d("检测到进入新的室内景区");
                    // Stored only on a full match, so a rejected area is compared afresh on the
                    // next call.
                    this.subScenic = subScenic;
                    EventBusUtil.post(getEvent());
                }
            }
        }
    }


    public static class Singleton {
        private static final InIndoorScenicEvent event = new InIndoorScenicEvent();
    }
}
