/*
 * Posts a show/hide flag for the scenic language selection holder, reusing one lazily created
 * instance and sending it through EventBusUtil.postSticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 景区语言选择 Holder名片
 *
 */
public class ToggleScenicLanguageHolderEvent {

    private boolean isShow;

    private ToggleScenicLanguageHolderEvent() {

    }

    public static ToggleScenicLanguageHolderEvent getEvent(){
        return Singleton.event;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private static final class Singleton {
        private static final ToggleScenicLanguageHolderEvent event = new ToggleScenicLanguageHolderEvent();
    }

    /**
     * Sets the flag on the shared instance first, so the posted object already carries the new
     * value.
     */
    public static void send(boolean isShow) {
        ToggleScenicLanguageHolderEvent.getEvent().setShow(isShow);
        EventBusUtil.postSticky(ToggleScenicLanguageHolderEvent.getEvent());
    }
}
