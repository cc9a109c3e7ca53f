package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Result of starting the experience VIP: its effective time.
public class ActiveExperienceResult extends Result {
    private Content content;

    public static ActiveExperienceResult parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ActiveExperienceResult.class);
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
        private String effTime;

        public String getEffTime() {
            return effTime;
        }

        public void setEffTime(String effTime) {
            this.effTime = effTime;
        }
    }
}
