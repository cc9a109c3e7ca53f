package com.t20000.lvji.bean;

import android.text.TextUtils;

import java.util.ArrayList;

// A group of sub-scenics shown as one marker on the scenic map.
public class SubScenicGroup extends Base {
    private String id;
    private String title;
    private String intro;
    private String detail;
    private String url;
    private String lat;
    private String lon;
    private String picThumbName;
    private String voiceIntro;
    private String playId;
    private String distance;
    private ArrayList<ScenicDetail.Voice> voice;
    private ArrayList<SubScenic> subScenics;
    private ScenicDetail scenicDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPicThumbName() {
        return picThumbName;
    }

    public void setPicThumbName(String picThumbName) {
        this.picThumbName = picThumbName;
    }

    public String getVoiceIntro() {
        return voiceIntro;
    }

    public void setVoiceIntro(String voiceIntro) {
        this.voiceIntro = voiceIntro;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ArrayList<ScenicDetail.Voice> getVoice() {
        return voice;
    }

    public void setVoice(ArrayList<ScenicDetail.Voice> voice) {
        this.voice = voice;
    }

    public ArrayList<SubScenic> getSubScenics() {
        return subScenics;
    }

    public void setSubScenics(ArrayList<SubScenic> subScenics) {
        this.subScenics = subScenics;
    }

    public ScenicDetail getScenicDetail() {
        return scenicDetail;
    }

    public void setScenicDetail(ScenicDetail scenicDetail) {
        this.scenicDetail = scenicDetail;
    }

    public boolean isVoice() {
        return (voice != null && voice.size() > 0) || !TextUtils.isEmpty(voiceIntro);
    }
}
