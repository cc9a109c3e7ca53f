/*
 * Decodes a scenic route list from JSON. content holds one entry per route, each with its route
 * name and the markers on it, and each marker carries only a name. Route and marker entries extend
 * TplBase, while the outer object extends Result and so also carries status and msg.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;
import java.util.List;

/**
 * des:景区路线标记点列表
 */
public class RouteForMarker extends Result {


    /**
     * routeName : 路线名
     * markers : [{"markerName":"路线1"}]
     */

    private List<ContentBean> content;

    /**
     * data starts null but is either assigned or the method throws, so any null returned comes
     * straight from parseObject.
     */
    public static RouteForMarker parse(String jsonStr) throws AppException {
        RouteForMarker data = null;

        try {
            data = JSON.parseObject(jsonStr, RouteForMarker.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

        return data;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean extends TplBase{
        private String routeName;
        /**
         * markerName : 路线1
         */

        private ArrayList<MarkersBean> markers;

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public ArrayList<MarkersBean> getMarkers() {
            return markers;
        }

        public void setMarkers(ArrayList<MarkersBean> markers) {
            this.markers = markers;
        }

        public static class MarkersBean extends TplBase{
            private String markerName;

            public String getMarkerName() {
                return markerName;
            }

            public void setMarkerName(String markerName) {
                this.markerName = markerName;
            }
        }
    }
}
