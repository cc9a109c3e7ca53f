package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Banners of the home page.
public class ScenicBannerList extends Result {
    private ArrayList<ScenicBanner> content;

    public static ScenicBannerList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ScenicBannerList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<ScenicBanner> getContent() {
        return content;
    }

    public void setContent(ArrayList<ScenicBanner> content) {
        this.content = content;
    }

    public static class ScenicBanner extends Base {
        private String id;
        private String type;
        private String picName;
        private String url;
        private String recordId;
        private String countryId;
        private String countryName;
        private String cityId;
        private String cityName;
        private String proAppId;
        private String proAppPage;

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

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getProAppId() {
            return proAppId;
        }

        public void setProAppId(String proAppId) {
            this.proAppId = proAppId;
        }

        public String getProAppPage() {
            return proAppPage;
        }

        public void setProAppPage(String proAppPage) {
            this.proAppPage = proAppPage;
        }
    }
}
