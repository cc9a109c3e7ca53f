package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Provinces and their cities.
public class RegionList extends Result {
    private ArrayList<Privince> content;

    public static RegionList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, RegionList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Privince> getContent() {
        return content;
    }

    public void setContent(ArrayList<Privince> content) {
        this.content = content;
    }

    public static class Privince extends TplBase {
        private String provinceId;
        private String provinceName;
        private ArrayList<City> cities;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public ArrayList<City> getCities() {
            return cities;
        }

        public void setCities(ArrayList<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends TplBase {
        private String cityId;
        private String cityName;
        private String provinceId;
        private String provinceName;
        private char firstLetter;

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

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public char getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(char firstLetter) {
            this.firstLetter = firstLetter;
        }
    }
}
