/*
 * Signals a successful travel post with its topic id; send wraps the id in a new event and posts
 * it non-sticky, so only current subscribers receive it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class PostTravelSuccessEvent {
    private String topicId;

    private PostTravelSuccessEvent(){

    }

    public static void send(String topicId){
        PostTravelSuccessEvent event=new PostTravelSuccessEvent();
        event.setTopicId(topicId);
        EventBusUtil.post(event);
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
