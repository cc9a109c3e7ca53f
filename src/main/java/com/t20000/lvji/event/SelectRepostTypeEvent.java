package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A repost of a post was chosen.
public class SelectRepostTypeEvent {
    private String topicId;
    private String id;
    private String repostType;

    private SelectRepostTypeEvent() {
    }

    public static void send(String topicId, String id, String repostType) {
        SelectRepostTypeEvent event = new SelectRepostTypeEvent();
        event.topicId = topicId;
        event.id = id;
        event.repostType = repostType;
        EventBusUtil.post(event);
    }

    public String getTopicId() {
        return topicId;
    }

    public String getId() {
        return id;
    }

    public String getRepostType() {
        return repostType;
    }
}
