package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Users who joined a prediction.
public class PredictionJionList extends Result {
    private ArrayList<Content> content;

    public static PredictionJionList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, PredictionJionList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public static class Content extends Base {
        private String id;
        private String nickname;
        private String headPicThumbName;
        private String betCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getBetCount() {
            return betCount;
        }

        public void setBetCount(String betCount) {
            this.betCount = betCount;
        }
    }
}
