/*
 * Decodes a list of travel notes from JSON. parse gives the text to fastjson, which fills the
 * inherited Result fields and builds an ArrayList of ScenicTravelNote entries from the content
 * array. Each entry keeps the note's url, title, start date, thumbnail name and suffix, and the
 * creator's name and picture parts as plain strings. getContent returns the list itself, so a
 * change one caller makes to it is seen by every other holder of this object.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class TravelNoteList extends Result {

    /**
     * Entries keep the order of the JSON array. The field has no initializer, so it stays null
     * when the response carries no content key.
     */
    private ArrayList<ScenicTravelNote> content;

    public ArrayList<ScenicTravelNote> getContent() {
        return content;
    }

    public void setContent(ArrayList<ScenicTravelNote> content) {
        this.content = content;
    }


    /**
     * Extends TplBase, so an entry can be used wherever a TplBase is expected, as well as in this
     * list.
     */
    public static class ScenicTravelNote extends TplBase{
        private String url;
        private String creatorName;
        private String creatorPicName;
        private String creatorPicSuffix;
        private String id;
        private String picThumbName;
        private String picThumbSuffix;
        private String startDate;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getCreatorPicName() {
            return creatorPicName;
        }

        public void setCreatorPicName(String creatorPicName) {
            this.creatorPicName = creatorPicName;
        }

        public String getCreatorPicSuffix() {
            return creatorPicSuffix;
        }

        public void setCreatorPicSuffix(String creatorPicSuffix) {
            this.creatorPicSuffix = creatorPicSuffix;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getPicThumbSuffix() {
            return picThumbSuffix;
        }

        public void setPicThumbSuffix(String picThumbSuffix) {
            this.picThumbSuffix = picThumbSuffix;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * Follows the same pattern as the other beans: a JSONException is printed and rethrown wrapped
     * by AppException.json. Other runtime exceptions pass through unchanged.
     */
    public static TravelNoteList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, TravelNoteList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
}
