package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Visitors of the user's profile.
public class MyVisitList extends Result {
    private Content content;

    public static MyVisitList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyVisitList.class);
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
        private String totalCount;
        private String todayCount;
        private ArrayList<Visit> browses;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTodayCount() {
            return todayCount;
        }

        public void setTodayCount(String todayCount) {
            this.todayCount = todayCount;
        }

        public ArrayList<Visit> getBrowses() {
            return browses;
        }

        public void setBrowses(ArrayList<Visit> browses) {
            this.browses = browses;
        }
    }

    public static class Visit extends TplBase {
        private String userId;
        private String nickname;
        private String headPicThumbName;
        private String browseTime;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPicThumbName() {
            return headPicThumbName;
        }

        public void setHeadPicThumbName(String headPicThumbName) {
            this.headPicThumbName = headPicThumbName;
        }

        public String getBrowseTime() {
            return browseTime;
        }

        public void setBrowseTime(String browseTime) {
            this.browseTime = browseTime;
        }
    }
}
