package com.t20000.lvji.bean;

// A service point (toilet, parking...) near or inside a scenic.
public class NearService extends Base {
    private String name;
    private String title;
    private String url;
    private String typeId;
    private String priority;
    private String lat;
    private String lon;
    private String xaxis;
    private String yaxis;
    private String infoPicName;
    private String markerPicName;
    private String listPicName;
    private String distanceDesc;
    private ScenicDetail scenicDetail;
    private IndoorDetail indoorDetail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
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

    public String getXaxis() {
        return xaxis;
    }

    public void setXaxis(String xaxis) {
        this.xaxis = xaxis;
    }

    public String getYaxis() {
        return yaxis;
    }

    public void setYaxis(String yaxis) {
        this.yaxis = yaxis;
    }

    public String getInfoPicName() {
        return infoPicName;
    }

    public void setInfoPicName(String infoPicName) {
        this.infoPicName = infoPicName;
    }

    public String getMarkerPicName() {
        return markerPicName;
    }

    public void setMarkerPicName(String markerPicName) {
        this.markerPicName = markerPicName;
    }

    public String getListPicName() {
        return listPicName;
    }

    public void setListPicName(String listPicName) {
        this.listPicName = listPicName;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    public ScenicDetail getScenicDetail() {
        return scenicDetail;
    }

    public void setScenicDetail(ScenicDetail scenicDetail) {
        this.scenicDetail = scenicDetail;
    }

    public IndoorDetail getIndoorDetail() {
        return indoorDetail;
    }

    public void setIndoorDetail(IndoorDetail indoorDetail) {
        this.indoorDetail = indoorDetail;
    }
}
