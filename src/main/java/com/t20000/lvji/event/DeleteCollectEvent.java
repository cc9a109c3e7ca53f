package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A collected item was deleted.
public class DeleteCollectEvent {
    private String id;

    private DeleteCollectEvent() {
    }

    public static void send(String id) {
        DeleteCollectEvent event = new DeleteCollectEvent();
        event.id = id;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }
}
