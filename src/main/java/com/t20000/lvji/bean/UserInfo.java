/*
 * Models a user profile response that parse decodes with fastjson into the Result fields plus one
 * Content object. Content holds profile, location and VIP fields and a set of counters, all as
 * strings, along with a list of DistributorInfo entries. The outer class adds helpers over
 * Content. isVip turns the string flag into a boolean, and getVipDays and getVipEndDate replace a
 * null or empty value with an empty string.
 */
package com.t20000.lvji.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfo extends Result {

    private Content content;

    /**
     * fastjson fills Content's public fields and its setter-backed private fields alike. A
     * JSONException is printed and rethrown wrapped by AppException.json.
     */
    public static UserInfo parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, UserInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Reads the field directly from Content and compares it with the string "1". A value of "1"
     * gives true, while "0" or any other text gives false. Expects content and its isVip value to
     * be present.
     */
    public boolean isVip() {
        return getContent().isVip.equals("1");
    }

    /**
     * TextUtils.isEmpty treats null and zero length alike, so both come back as "". For example,
     * null gives "" and "30" gives "30". Like isVip, it goes through getContent and needs content
     * to be set.
     */
    public String getVipDays() {
        if (TextUtils.isEmpty(getContent().getVipDays())) {
            return "";
        }
        return getContent().getVipDays();
    }

    /**
     * Same rule as getVipDays: a null or empty end date becomes "", and any other text is returned
     * unchanged.
     */
    public String getVipEndDate() {
        if (TextUtils.isEmpty(getContent().getVipEndDate())) {
            return "";
        }
        return getContent().getVipEndDate();
    }

    /**
     * Implements Serializable so the profile can go through Java serialization on its own, apart
     * from the outer UserInfo.
     */
    public static class Content implements Serializable {

        /**
         * Distributors linked to the user. The field stays null when the response has no such key.
         */
        private ArrayList<DistributorInfo> distributors;
        /**
         * The fields from here through vipEndDate are public and also have accessors, so code may
         * use either. isVip above reads the isVip field directly.
         */
        public String birthday;
        public String age;
        public String cityId;
        public String cityName;
        public String id;
        public String nickname;
        public String picName;
        public String picSuffix;
        public String provinceId;
        public String provinceName;
        public String sex;
        public String sign;
        public String travelSn;
        /**
         * Counters are kept as received text, so a caller must parse them before comparing or
         * adding.
         */
        public String couponCount;
        public String predictionCount;
        public String isVip;
        public String vipDays;
        public String vipEndDate;
        /**
         * These remaining counters are private and can be reached only through their accessors.
         */
        private String waitAuthCount;
        private String waitPayCount;
        private String friendCount;
        private String collectCount;
        private String travelCount;
        private String browseCount;

        public String getPredictionCount() {
            return predictionCount;
        }

        public void setPredictionCount(String predictionCount) {
            this.predictionCount = predictionCount;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(String couponCount) {
            this.couponCount = couponCount;
        }

        public String getFriendCount() {
            return friendCount;
        }

        public void setFriendCount(String friendCount) {
            this.friendCount = friendCount;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }

        public String getTravelCount() {
            return travelCount;
        }

        public void setTravelCount(String travelCount) {
            this.travelCount = travelCount;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getPicSuffix() {
            return picSuffix;
        }

        public void setPicSuffix(String picSuffix) {
            this.picSuffix = picSuffix;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTravelSn() {
            return travelSn;
        }

        public void setTravelSn(String travelSn) {
            this.travelSn = travelSn;
        }

        public String getWaitAuthCount() {
            return waitAuthCount;
        }

        public void setWaitAuthCount(String waitAuthCount) {
            this.waitAuthCount = waitAuthCount;
        }

        public String getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(String waitPayCount) {
            this.waitPayCount = waitPayCount;
        }


        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getVipDays() {
            return vipDays;
        }

        public void setVipDays(String vipDays) {
            this.vipDays = vipDays;
        }

        public String getVipEndDate() {
            return vipEndDate;
        }

        public void setVipEndDate(String vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public ArrayList<DistributorInfo> getDistributors() {
            return distributors;
        }

        /**
         * Unlike the other setters, this one returns this Content, so calls can be chained, as in
         * setDistributors(list).getDistributors().
         */
        public Content setDistributors(ArrayList<DistributorInfo> distributors) {
            this.distributors = distributors;
            return this;
        }
    }
}
