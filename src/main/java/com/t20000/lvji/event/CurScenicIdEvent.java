/*
 * Keeps the current scenic id available as a sticky event: send posts a new event holding the id,
 * and getEvent reads the latest one back through EventBusUtil.getStickyEvent.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:当前景区id
 */

public class CurScenicIdEvent {
    private String scenicId;

    private CurScenicIdEvent(){

    }

    public static void send(String scenicId){
        CurScenicIdEvent event = new CurScenicIdEvent();
        event.setScenicId(scenicId);
        EventBusUtil.postSticky(event);
    }

    /**
     * Only reads, never posts; nothing here handles the case where no send has happened yet.
     */
    public static CurScenicIdEvent getEvent(){
        return EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }
}
