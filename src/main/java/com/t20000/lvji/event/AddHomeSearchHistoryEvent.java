package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A keyword to add to the home search history.
public class AddHomeSearchHistoryEvent {
    private String keyWord;

    private AddHomeSearchHistoryEvent() {
    }

    public static void send(String keyWord) {
        AddHomeSearchHistoryEvent event = new AddHomeSearchHistoryEvent();
        event.keyWord = keyWord;
        EventBusUtil.post(event);
    }

    public String getKeyWord() {
        return keyWord;
    }
}
