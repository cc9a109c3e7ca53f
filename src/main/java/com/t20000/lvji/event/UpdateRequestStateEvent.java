/*
 * Carries a request state string and a user id. send creates a new event on each call, sets both
 * fields and posts it through EventBusUtil.post, so no state is shared between posts.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * 申青好友刷新EventBus
 */

public class UpdateRequestStateEvent {

    /**
     * Kept as a String, and this class puts no limit on its values.
     */
    private String requestState;
    private String userId;

    private UpdateRequestStateEvent() {
    }

    /**
     * @param requestState Data About ReqeustState
     * @param userId       Data About UserId
     */
    public static void send(String requestState, String userId) {
        UpdateRequestStateEvent updateRequestState = new UpdateRequestStateEvent();
        updateRequestState.setRequestState(requestState);
        updateRequestState.setUserId(userId);
        EventBusUtil.post(updateRequestState);
    }

    public String getRequestState() {
        return requestState;
    }

    public void setRequestState(String requestState) {
        this.requestState = requestState;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
