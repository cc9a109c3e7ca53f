package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// An area authorisation code to confirm before activation.
public class AreaAuthCodeInfo extends Result {
    private Content content;

    public static AreaAuthCodeInfo parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, AreaAuthCodeInfo.class);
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
        private String name;
        private String picThumbName;
        private String endDate;
        private String endUseDate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndUseDate() {
            return endUseDate;
        }

        public void setEndUseDate(String endUseDate) {
            this.endUseDate = endUseDate;
        }
    }
}
