package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Stores near the user.
public class NearStoreList extends Result {
    private ArrayList<NearStore> content;

    public static NearStoreList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, NearStoreList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<NearStore> getContent() {
        return content;
    }

    public void setContent(ArrayList<NearStore> content) {
        this.content = content;
    }

    public static class NearStore extends Base {
        private String name;
        private String address;
        private String lat;
        private String lon;
        private String distance;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
