package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// Opens the comment bar, replying to the given user (empty for the post).
public class ShowAddCommentBarEvent {
    private String id;
    private String nickname;

    private ShowAddCommentBarEvent() {
    }

    public static void send(String id, String nickname) {
        ShowAddCommentBarEvent event = new ShowAddCommentBarEvent();
        event.id = id;
        event.nickname = nickname;
        EventBusUtil.post(event);
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
