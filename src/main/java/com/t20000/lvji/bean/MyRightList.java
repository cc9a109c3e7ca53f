package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Scenic rights of the user.
public class MyRightList extends Result {
    private ArrayList<MyRight> content;

    public static MyRightList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyRightList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<MyRight> getContent() {
        return content;
    }

    public void setContent(ArrayList<MyRight> content) {
        this.content = content;
    }

    public static class MyRight extends TplBase {
        private String id;
        private String type;
        private String title;
        private String pic;
        private String isExpired;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(String isExpired) {
            this.isExpired = isExpired;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
