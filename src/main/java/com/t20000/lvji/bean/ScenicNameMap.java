package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Spot names grouped by title, from the local address list of an area map.
public class ScenicNameMap extends Result {
    private ArrayList<ContentBean> content;

    public static ScenicNameMap parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ScenicNameMap.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<ContentBean> getContent() {
        return content;
    }

    public void setContent(ArrayList<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean extends Base {
        private String title;
        private ArrayList<ScenicsBean> scenics;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<ScenicsBean> getScenics() {
            return scenics;
        }

        public void setScenics(ArrayList<ScenicsBean> scenics) {
            this.scenics = scenics;
        }
    }

    public static class ScenicsBean extends Base {
        private String scenic;
        private AreaMapDetail.Scenic scenicDetail;
        private AreaMapDetail.Marker markerDetail;
        private AreaMapDetail.Sub subDetail;
        private AreaMapDetail.MarkersGroup markersGroup;

        public String getScenic() {
            return scenic;
        }

        public ScenicsBean setScenic(String scenic) {
            this.scenic = scenic;
            return this;
        }

        public AreaMapDetail.Scenic getScenicDetail() {
            return scenicDetail;
        }

        public ScenicsBean setScenicDetail(AreaMapDetail.Scenic scenicDetail) {
            this.scenicDetail = scenicDetail;
            return this;
        }

        public AreaMapDetail.Marker getMarkerDetail() {
            return markerDetail;
        }

        public ScenicsBean setMarkerDetail(AreaMapDetail.Marker markerDetail) {
            this.markerDetail = markerDetail;
            return this;
        }

        public AreaMapDetail.Sub getSubDetail() {
            return subDetail;
        }

        public ScenicsBean setSubDetail(AreaMapDetail.Sub subDetail) {
            this.subDetail = subDetail;
            return this;
        }

        public AreaMapDetail.MarkersGroup getMarkersGroup() {
            return markersGroup;
        }

        public ScenicsBean setMarkersGroup(AreaMapDetail.MarkersGroup markersGroup) {
            this.markersGroup = markersGroup;
            return this;
        }

        public ScenicsBean() {
        }

        public ScenicsBean(String scenic) {
            this.scenic = scenic;
        }
    }
}
