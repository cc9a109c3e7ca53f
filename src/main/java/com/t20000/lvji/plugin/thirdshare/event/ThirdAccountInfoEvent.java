package com.t20000.lvji.plugin.thirdshare.event;

import com.t20000.lvji.util.EventBusUtil;

// Account info got from a third-party login; userFrom names the platform.
public class ThirdAccountInfoEvent {
    private String headurl;
    private String nickName;
    private String sex;
    private String unionId;
    private String openId;
    private String userFrom;

    private ThirdAccountInfoEvent() {
    }

    public static void send(String headurl, String nickName, String sex, String unionId, String openId, String userFrom) {
        ThirdAccountInfoEvent event = new ThirdAccountInfoEvent();
        event.headurl = headurl;
        event.nickName = nickName;
        event.sex = sex;
        event.unionId = unionId;
        event.openId = openId;
        event.userFrom = userFrom;
        EventBusUtil.post(event);
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserFrom() {
        return userFrom;
    }
}
