package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Scenic search by name and by city.
public class SearchScenics extends Result {
    private Content content;

    public static SearchScenics parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, SearchScenics.class);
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
        private ArrayList<NameScenics> nameScenics;
        private ArrayList<CityScenics> cityScenics;

        public ArrayList<NameScenics> getNameScenics() {
            return nameScenics;
        }

        public void setNameScenics(ArrayList<NameScenics> nameScenics) {
            this.nameScenics = nameScenics;
        }

        public ArrayList<CityScenics> getCityScenics() {
            return cityScenics;
        }

        public void setCityScenics(ArrayList<CityScenics> cityScenics) {
            this.cityScenics = cityScenics;
        }
    }

    public static class NameScenics extends NewSearchScenics.keywordScenics {
    }

    public static class CityScenics extends TplBase {
        private String id;
        private String name;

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
    }
}
