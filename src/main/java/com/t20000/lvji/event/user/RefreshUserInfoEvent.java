package com.t20000.lvji.event.user;

import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.util.EventBusUtil;

// Fresh user info from the server.
public class RefreshUserInfoEvent {
    private UserInfo userInfo;

    private RefreshUserInfoEvent() {
    }

    public static void send(UserInfo userInfo) {
        RefreshUserInfoEvent event = new RefreshUserInfoEvent();
        event.userInfo = userInfo;
        EventBusUtil.post(event);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
