package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Free wifi spots near the user (third-party reply, resultcode "200" is OK).
public class NearWifiList extends Result {
    private String resultcode;
    private WifiResult result;

    public static NearWifiList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, NearWifiList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public WifiResult getResult() {
        return result;
    }

    public void setResult(WifiResult result) {
        this.result = result;
    }

    public static class WifiResult extends Base {
        private ArrayList<NearWifi> data;

        public ArrayList<NearWifi> getData() {
            return data;
        }

        public void setData(ArrayList<NearWifi> data) {
            this.data = data;
        }
    }

    public static class NearWifi extends Base {
        private String name;
        private String address;
        private String baidu_lat;
        private String baidu_lon;
        private int distance;
        private double amap_lat;
        private double amap_lon;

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

        public String getBaidu_lat() {
            return baidu_lat;
        }

        public void setBaidu_lat(String baidu_lat) {
            this.baidu_lat = baidu_lat;
        }

        public String getBaidu_lon() {
            return baidu_lon;
        }

        public void setBaidu_lon(String baidu_lon) {
            this.baidu_lon = baidu_lon;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public double getAmap_lat() {
            return amap_lat;
        }

        public void setAmap_lat(double amap_lat) {
            this.amap_lat = amap_lat;
        }

        public double getAmap_lon() {
            return amap_lon;
        }

        public void setAmap_lon(double amap_lon) {
            this.amap_lon = amap_lon;
        }
    }
}
