package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Latest posts of a user, shown on the profile: their pictures, or the text when there is none.
public class UserTravelBrief extends Result {
    private Content content;

    public static UserTravelBrief parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, UserTravelBrief.class);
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
        private String text;
        private ArrayList<Pic> pics;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<Pic> getPics() {
            return pics;
        }

        public void setPics(ArrayList<Pic> pics) {
            this.pics = pics;
        }
    }

    public static class Pic extends Base {
        private String picThumbName;
        private String isVideoPic;

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getIsVideoPic() {
            return isVideoPic;
        }

        public void setIsVideoPic(String isVideoPic) {
            this.isVideoPic = isVideoPic;
        }
    }
}
