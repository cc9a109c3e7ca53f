/*
 * Decodes a list of region buttons from JSON and gives each button an identity based on its id.
 * parse fills content with Content items. equals and hashCode compare by id when one is set, so
 * two items with the same id count as one in a HashSet. isDefault reports whether defaultRes is 0
 * or the thumbnail name is empty.
 */
package com.t20000.lvji.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class RegionButtons extends Result {

    private ArrayList<Content> content;

    public static RegionButtons parse(String jsonStr) throws AppException {
        RegionButtons data;

        try {
            data = JSON.parseObject(jsonStr, RegionButtons.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

        return data;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public static class Content extends Base {

        private String id;
        private String name;
        private String picThumbName;
        private String url;
        /**
         * Starts at 0, so an item built by the no-arg constructor counts as default until
         * defaultRes is set.
         */
        private Integer defaultRes = 0;

        public Content(){

        }

        public Content(String id, String name, String picThumbName, String url, Integer defaultRes) {
            this.id = id;
            this.name = name;
            this.picThumbName = picThumbName;
            this.url = url;
            this.defaultRes = defaultRes;
        }

        /**
         * Items with the same non-empty id share a hash, which keeps hashCode consistent with
         * equals. An item without an id falls back to the superclass hash.
         */
        @Override
        public int hashCode() {
            if(TextUtils.isEmpty(id))return super.hashCode();
            return id.hashCode();
        }

        /**
         * With a non-empty id, an object of exactly the same class is equal when its id matches;
         * for example, two items with id "7" are equal even if their names differ. A subclass
         * instance or an item without an id goes to the superclass equals.
         */
        @Override
        public boolean equals(Object o) {
            if(TextUtils.isEmpty(id))return super.equals(o);
            if(o.getClass() == getClass()){
                return id.equals(((Content)o).getId());
            }
            return super.equals(o);
        }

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

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getDefaultRes() {
            return defaultRes;
        }
        public void setDefaultRes(Integer defaultRes){
            this.defaultRes = defaultRes;
        }

        /**
         * True when defaultRes is 0 or picThumbName is null or empty. For example, defaultRes 3
         * with thumbnail "a.png" gives false, while defaultRes 3 with an empty thumbnail gives
         * true.
         */
        public boolean isDefault(){
            return defaultRes == 0 || TextUtils.isEmpty(picThumbName);
        }
    }
}
