package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Scenic search by keyword: matching regions and scenics.
public class NewSearchScenics extends Result {
    private Content content;

    public static NewSearchScenics parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, NewSearchScenics.class);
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
        private ArrayList<Region> xxAllScenics;
        private ArrayList<keywordScenics> keywordScenics;

        public ArrayList<Region> getXxAllScenics() {
            return xxAllScenics;
        }

        public void setXxAllScenics(ArrayList<Region> xxAllScenics) {
            this.xxAllScenics = xxAllScenics;
        }

        public ArrayList<keywordScenics> getKeywordScenics() {
            return keywordScenics;
        }

        public void setKeywordScenics(ArrayList<keywordScenics> keywordScenics) {
            this.keywordScenics = keywordScenics;
        }
    }

    public static class Region extends TplBase {
        private String title;
        private String countDesc;
        private String regionType;
        private String regionId;
        private String specialCityFlag;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCountDesc() {
            return countDesc;
        }

        public void setCountDesc(String countDesc) {
            this.countDesc = countDesc;
        }

        public String getRegionType() {
            return regionType;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getSpecialCityFlag() {
            return specialCityFlag;
        }

        public void setSpecialCityFlag(String specialCityFlag) {
            this.specialCityFlag = specialCityFlag;
        }
    }

    public static class keywordScenics extends TplBase {
        private String id;
        private String name;
        private String key;
        private String type;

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

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
