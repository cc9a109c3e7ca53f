package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Whether the user has authorised an area.
public class CheckUserAreaAuth extends Result {
    private Content content;

    public static CheckUserAreaAuth parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, CheckUserAreaAuth.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content extends Base {
        private String isAuth;

        public String getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }
    }
}
