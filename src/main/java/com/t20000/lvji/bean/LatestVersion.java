package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Latest app version.
public class LatestVersion extends Result {
    private Content content;

    public static LatestVersion parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, LatestVersion.class);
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
        private String forceStatus;
        private String fileName;
        private String detail;
        private String version;

        public String getForceStatus() {
            return forceStatus;
        }

        public void setForceStatus(String forceStatus) {
            this.forceStatus = forceStatus;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
