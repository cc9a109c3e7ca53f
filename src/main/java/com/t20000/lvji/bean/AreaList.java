package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Guide areas of a city.
public class AreaList extends Result {
    private ArrayList<Area> content;

    public static AreaList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, AreaList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Area> getContent() {
        return content;
    }

    public void setContent(ArrayList<Area> content) {
        this.content = content;
    }

    public static class Area extends Base {
        private String id;
        private String name;
        private String picName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }
    }
}
