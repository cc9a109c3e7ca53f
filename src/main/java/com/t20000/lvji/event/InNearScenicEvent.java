/*
 * Reacts to the user coming near a scenic area that differs from the last one recorded. A single
 * Builder owns the one event instance, so getEvent, the builder setters and create all read and
 * write the same object. In the foreground, the event is posted only while the main activity is
 * showing. In the background, the new id and name are stored and a notification is shown instead.
 */
package com.t20000.lvji.event;

import android.app.Activity;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.CheckProgressUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MNotificationManager;

public class InNearScenicEvent {
    private String scenicId;
    private String scenicName;

    public static InNearScenicEvent getEvent() {
        return Builder.getInstance().create();
    }

    private InNearScenicEvent() {
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void send(String nearScenicId, String nearScenicName) {
        // scenicId starts as the empty string set by the Builder constructor, so the first call
        // with any non-empty id counts as a new scenic.
        if (!this.scenicId.equals(nearScenicId)) {// 检测到进入的为新的景区
            LogUtil.d("检测到进入新的附近景区");
            if (CheckProgressUtil.isAppForeground(AppContext.getInstance())) {// APP处于前台
                Activity activity = AppManager.getAppManager().currentActivity();
                // If another activity is on top, nothing is stored, so the same id is treated as
                // new again on the next call.
                if (activity != null && activity.getClass() == MainActivity.class) {
                    EventBusUtil.post(Builder.getInstance()
                            .setScenicId(nearScenicId)
                            .setScenicName(nearScenicName)
                            .create());
                }
            } else {// APP不处于前台
                // The value returned by create is discarded; the call only records the id and
                // name, so repeated calls for the same scenic raise no further notification.
                Builder.getInstance()
                        .setScenicId(nearScenicId)
                        .setScenicName(nearScenicName)
                        .create();
                MNotificationManager.getInstance().showInNearScenicNotification(nearScenicId, nearScenicName);
            }
        }
    }

    public static class Builder {
        private InNearScenicEvent event = new InNearScenicEvent();

        /**
         * Empty strings rather than null, so that send can call equals before any id has been
         * stored.
         */
        private Builder() {
            event.setScenicId("");
            event.setScenicName("");
        }

        private static class Singleton {
            private static final Builder instance = new Builder();
        }

        public static Builder getInstance() {
            return Singleton.instance;
        }

        public InNearScenicEvent create() {
            return event;
        }

        public Builder setScenicId(String scenicId) {
            event.setScenicId(scenicId);
            return this;
        }

        public Builder setScenicName(String scenicName) {
            event.setScenicName(scenicName);
            return this;
        }
    }
}
