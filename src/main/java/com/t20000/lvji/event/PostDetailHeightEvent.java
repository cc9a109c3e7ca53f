package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Height of the post detail area above the tab lists.
public class PostDetailHeightEvent {
    private int height;

    private PostDetailHeightEvent() {
    }

    public static void send(int height) {
        PostDetailHeightEvent event = new PostDetailHeightEvent();
        event.height = height;
        EventBusUtil.post(event);
    }

    public int getHeight() {
        return height;
    }
}
