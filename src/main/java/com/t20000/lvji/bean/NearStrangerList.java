/*
 * Carries a server reply listing nearby users, each with an id, nickname, distance text and a head
 * picture thumbnail name and suffix, all as strings. parse() fills it from JSON with fastjson and,
 * after printing any JSONException, rethrows it wrapped as AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

/***
 * 附近陌生人
 */
public class NearStrangerList extends Result{
    /**
     * Null when the reply carries no content field.
     */
    private ArrayList<NearStranger> content;

    public ArrayList<NearStranger> getContent() {
        return content;
    }

    public void setContent(ArrayList<NearStranger> content) {
        this.content = content;
    }

    public static NearStrangerList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, NearStrangerList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    /**
     * One nearby user; every field is text, including distanceDesc, which holds a description
     * rather than a number computed here.
     */
    public static class NearStranger extends TplBase{
        private String distanceDesc;
        /**
         * Name and suffix are stored apart; nothing in this class joins them into one value.
         */
        private String headPicThumbName;
        private String headPicThumbSuffix;
        private String id;
        private String nickname;

        public String getDistanceDesc() {
            return distanceDesc;
        }

        public void setDistanceDesc(String distanceDesc) {
            this.distanceDesc = distanceDesc;
        }

        public String getHeadPicThumbName() {
            return headPicThumbName;
        }

        public void setHeadPicThumbName(String headPicThumbName) {
            this.headPicThumbName = headPicThumbName;
        }

        public String getHeadPicThumbSuffix() {
            return headPicThumbSuffix;
        }

        public void setHeadPicThumbSuffix(String headPicThumbSuffix) {
            this.headPicThumbSuffix = headPicThumbSuffix;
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
    }
}
