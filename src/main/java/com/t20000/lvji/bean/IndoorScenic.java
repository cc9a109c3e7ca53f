package com.t20000.lvji.bean;

import java.util.ArrayList;

// A spot on an indoor map, with its voices, beacons and map position.
public class IndoorScenic extends Base {
    private String id;
    private String name;
    private String intro;
    private String detail;
    private String url;
    private String picName;
    private String isVoice;
    private String xaxis;
    private String yaxis;
    private String playId;
    private String isContainChildScenic;
    private ArrayList<IndoorDetail.Voice> voices;
    private ArrayList<ScenicBeaconInfo> ibeacons;
    private IndoorDetail indoorDetail;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getIsVoice() {
        return isVoice;
    }

    public void setIsVoice(String isVoice) {
        this.isVoice = isVoice;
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

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getIsContainChildScenic() {
        return isContainChildScenic;
    }

    public void setIsContainChildScenic(String isContainChildScenic) {
        this.isContainChildScenic = isContainChildScenic;
    }

    public ArrayList<IndoorDetail.Voice> getVoices() {
        return voices;
    }

    public void setVoices(ArrayList<IndoorDetail.Voice> voices) {
        this.voices = voices;
    }

    public ArrayList<ScenicBeaconInfo> getIbeacons() {
        return ibeacons;
    }

    public void setIbeacons(ArrayList<ScenicBeaconInfo> ibeacons) {
        this.ibeacons = ibeacons;
    }

    public IndoorDetail getIndoorDetail() {
        return indoorDetail;
    }

    public void setIndoorDetail(IndoorDetail indoorDetail) {
        this.indoorDetail = indoorDetail;
    }

    public boolean isVoice() {
        return voices != null && voices.size() > 0;
    }

    public boolean isHasBeacon() {
        return ibeacons != null && ibeacons.size() > 0;
    }

    public boolean isParentScenic() {
        return "1".equals(isContainChildScenic);
    }
}
