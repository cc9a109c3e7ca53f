/*
 * Keeps a hide-placeholder signal as a sticky event and reuses one object for it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:隐藏预言占位符
 */

public class HidePredictionPlaceHolderEvent {
    private HidePredictionPlaceHolderEvent(){}

    public static HidePredictionPlaceHolderEvent getEvent(){
        return EventBusUtil.getStickyEvent(HidePredictionPlaceHolderEvent.class);
    }

    /**
     * If a sticky event of this type is already held, it is posted again; otherwise the singleton
     * goes out. Either way repeated sends never create new objects.
     */
    public static void send(){
        HidePredictionPlaceHolderEvent event = getEvent();
        if(event != null){
            EventBusUtil.postSticky(event);
        }else{
            EventBusUtil.postSticky(Singleton.event);
        }
    }

    private static class Singleton{
        private static final HidePredictionPlaceHolderEvent event = new HidePredictionPlaceHolderEvent();
    }
}
