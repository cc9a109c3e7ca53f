/*
 * Posts a history string through one shared instance: send stores the string in the singleton and
 * posts that object, so each post replaces the previous value.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class RemoveHistoryEvent {
    private String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    private RemoveHistoryEvent() {
    }

    public static RemoveHistoryEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void send(String history) {
        setHistory(history);
        EventBusUtil.post(this);

    }

    private static class SingletonHolder {
        private static final RemoveHistoryEvent INSTANCE = new RemoveHistoryEvent();
    }

}
