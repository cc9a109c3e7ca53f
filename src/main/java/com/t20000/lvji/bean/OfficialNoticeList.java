package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Official notices.
public class OfficialNoticeList extends Result {
    private ArrayList<OfficialNotice> content;

    public static OfficialNoticeList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, OfficialNoticeList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<OfficialNotice> getContent() {
        return content;
    }

    public void setContent(ArrayList<OfficialNotice> content) {
        this.content = content;
    }

    public static class OfficialNotice extends TplBase {
        private String id;
        private String title;
        private String content;
        private String publishTime;
        private String detailUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
