/*
 * Posts a show/hide flag for an experience VIP tip through EventBusUtil.post, reusing one lazily
 * created instance for every send.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ToggleExperienceVipTipEvent {

    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public static ToggleExperienceVipTipEvent getEvent() {
        return Singleton.event;
    }

    private ToggleExperienceVipTipEvent() {
    }

    /**
     * Both lines go through getEvent, so they act on the same object, and the flag is set before
     * the post.
     */
    public static void send(boolean isShow) {
        ToggleExperienceVipTipEvent.getEvent().setShow(isShow);
        EventBusUtil.post(ToggleExperienceVipTipEvent.getEvent());
    }

    private static final class Singleton {
        private static final ToggleExperienceVipTipEvent event = new ToggleExperienceVipTipEvent();
    }
}
