/*
 * Bean for a group of indoor scenic spots: text, picture and link fields, the member spots,
 * optional voices of IndoorDetail.Voice type, position strings, a play id and a reference to an
 * IndoorDetail. Every setter returns this so calls can be chained. isVoice() is worked out from
 * the voice list and not from the isVoice string field.
 */
package com.t20000.lvji.bean;

import java.util.ArrayList;

public class IndoorScenicGroup extends Base {

    // 景点详情

    private String detail;

    private String id;

    /**
     * The spots that belong to this group.
     */
    private ArrayList<IndoorScenic> indoorScenics;

    private String intro;

    private String isVoice;

    private String name;

    private String picThumbName;

    private String url;

    /**
     * Voice entries for the group, typed as IndoorDetail.Voice so they carry a file suffix as well
     * as a name.
     */
    private ArrayList<IndoorDetail.Voice> voice;

    // x，y  跟原图片的比例
    private String xaxis;

    private String yaxis;
    /**
     * Filled only through setIndoorDetail. Nothing in this class derives it from the group's own
     * fields.
     */
    private IndoorDetail indoorDetail;

    public String getDetail() {
        return detail;
    }

    public IndoorScenicGroup setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public String getId() {
        return id;
    }

    public IndoorScenicGroup setId(String id) {
        this.id = id;
        return this;
    }

    public ArrayList<IndoorScenic> getIndoorScenics() {
        return indoorScenics;
    }

    public IndoorScenicGroup setIndoorScenics(ArrayList<IndoorScenic> indoorScenics) {
        this.indoorScenics = indoorScenics;
        return this;
    }

    public String getIntro() {
        return intro;
    }

    public IndoorScenicGroup setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    /**
     * Returns the raw flag string, which can disagree with isVoice().
     */
    public String getIsVoice() {
        return isVoice;
    }

    public IndoorScenicGroup setIsVoice(String isVoice) {
        this.isVoice = isVoice;
        return this;
    }

    public String getName() {
        return name;
    }

    public IndoorScenicGroup setName(String name) {
        this.name = name;
        return this;
    }

    public String getPicThumbName() {
        return picThumbName;
    }

    public IndoorScenicGroup setPicThumbName(String picThumbName) {
        this.picThumbName = picThumbName;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public IndoorScenicGroup setUrl(String url) {
        this.url = url;
        return this;
    }

    public ArrayList<IndoorDetail.Voice> getVoice() {
        return voice;
    }

    public IndoorScenicGroup setVoice(ArrayList<IndoorDetail.Voice> voice) {
        this.voice = voice;
        return this;
    }

    public String getXaxis() {
        return xaxis;
    }

    public IndoorScenicGroup setXaxis(String xaxis) {
        this.xaxis = xaxis;
        return this;
    }

    public String getYaxis() {
        return yaxis;
    }

    public IndoorScenicGroup setYaxis(String yaxis) {
        this.yaxis = yaxis;
        return this;
    }

    /**
     * Identifier of the group's audio.
     */
    private String playId;

    public String getPlayId() {
        return playId;
    }

    public IndoorScenicGroup setPlayId(String playId) {
        this.playId = playId;
        return this;
    }

    public IndoorDetail getIndoorDetail() {
        return indoorDetail;
    }

    public IndoorScenicGroup setIndoorDetail(IndoorDetail indoorDetail) {
        this.indoorDetail = indoorDetail;
        return this;
    }

    /**
     * Ignores the isVoice string field. Whatever that string holds, the result is true only when
     * the voice list is non-null and non-empty.
     */
    public boolean isVoice() {
        return voice != null && voice.size() > 0;
    }
}
