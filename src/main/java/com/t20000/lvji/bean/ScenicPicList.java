package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Pictures of a scenic.
public class ScenicPicList extends Result {
    private ArrayList<Content> content;

    public static ScenicPicList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ScenicPicList.class);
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
        private String picName;
        private String picThumbName;

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }
    }

    public static class ScenicPicForUI extends TplBase {
        private ArrayList<Content> contents;

        public ArrayList<Content> getContents() {
            return contents;
        }

        public void setContents(ArrayList<Content> contents) {
            this.contents = contents;
        }
    }
}
