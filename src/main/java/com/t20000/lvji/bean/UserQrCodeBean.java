/*
 * Holds a LvJiUser object with an expiration time and a user id. parse reads it from JSON with
 * fastjson, and toString writes the same nested shape back out. Unlike the other beans, this one
 * does not extend Result.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class UserQrCodeBean{
    private Content LvJiUser;

    public Content getLvJiUser() {
        return LvJiUser;
    }

    public void setLvJiUser(Content LvJiUser) {
        this.LvJiUser = LvJiUser;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so each value goes inside quotes as it is, and a null
        // value appears as the text null. LvJiUser must be set before this is called. For example,
        // time 100 and user 7 give {"LvJiUser":{"expirationTime":"100","userId":"7"}}.
        return "{\"LvJiUser\":{\"expirationTime\":\"" + getLvJiUser().getExpirationTime() + "\",\"userId\":\"" + getLvJiUser().getUserId() + "\"}}";
    }

    public static class Content {

        private String expirationTime;
        private String userId;

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public static UserQrCodeBean parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, UserQrCodeBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

}
