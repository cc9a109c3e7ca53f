package com.t20000.lvji.bean;

import java.util.ArrayList;

// Recommended scenics of a group (city) page.
public class GroupScenicRecommend extends Base {
    private String id;
    private String cityId;
    private String cityName;
    private String groupPicName;
    private ArrayList<ScenicRecommendInfo> infos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getGroupPicName() {
        return groupPicName;
    }

    public void setGroupPicName(String groupPicName) {
        this.groupPicName = groupPicName;
    }

    public ArrayList<ScenicRecommendInfo> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<ScenicRecommendInfo> infos) {
        this.infos = infos;
    }
}
