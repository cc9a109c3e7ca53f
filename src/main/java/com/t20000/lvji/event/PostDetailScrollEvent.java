package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Scroll offset of one post detail tab (type), for the others to follow.
public class PostDetailScrollEvent {
    private int distance;
    private int type;

    private PostDetailScrollEvent() {
    }

    public static void send(int distance, int type) {
        PostDetailScrollEvent event = new PostDetailScrollEvent();
        event.distance = distance;
        event.type = type;
        EventBusUtil.post(event);
    }

    public int getDistance() {
        return distance;
    }

    public int getType() {
        return type;
    }
}
