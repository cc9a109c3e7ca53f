package com.t20000.lvji.bean.wrapper;

import com.t20000.lvji.bean.TplBase;

// Golden pea shop header with the user.
public class GoldenPeaShowUserInfoWrapper extends TplBase {
    private String avatar;
    private String nickName;
    private int vipIcon;
    private String desc;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(int vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
