/*
 * Holds city guide entries parsed from JSON. Each entry names a picture and a PDF with their
 * separate suffixes, plus a size string. parse fills content through fastjson. CityStrategyForUI
 * is a separate holder with its own list and two download progress counters; nothing in this file
 * copies data between it and the parsed list.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

/**
 * @Description: 城市攻略；
 *
 */
public class CityStrategyList extends Result{
    private ArrayList<CityStrategy> content;


    public ArrayList<CityStrategy> getContent() {
        return content;
    }

    public void setContent(ArrayList<CityStrategy> content) {
        this.content = content;
    }

    /**
     * A JSONException is printed and rethrown as AppException via AppException.json.
     */
    public static CityStrategyList parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,CityStrategyList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
    /**
     * Starts with an empty list and both progress values at 0, so getContent returns a non-null
     * list until setContent is given null.
     */
    public static class CityStrategyForUI extends TplBase{
        private ArrayList<CityStrategy> content = new ArrayList<>();
        private int progressOne = 0;//下载进度1
        private int progressTwo = 0;//下载进度2

        public ArrayList<CityStrategy> getContent() {
            return content;
        }

        public void setContent(ArrayList<CityStrategy> content) {
            this.content = content;
        }

        public int getProgressOne() {
            return progressOne;
        }

        public void setProgressOne(int progressOne) {
            this.progressOne = progressOne;
        }

        public int getProgressTwo() {
            return progressTwo;
        }

        public void setProgressTwo(int progressTwo) {
            this.progressTwo = progressTwo;
        }
    }

    /**
     * One guide: file names and suffixes are stored separately, and size is a server string that
     * nothing here parses.
     */
    public static class CityStrategy extends TplBase{
        private String id;
        private String picName;
        private String picSuffix;
        private String pdfName;
        private String pdfSuffix;
        private String size;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPdfName() {
            return pdfName;
        }

        public void setPdfName(String pdfName) {
            this.pdfName = pdfName;
        }

        public String getPdfSuffix() {
            return pdfSuffix;
        }

        public void setPdfSuffix(String pdfSuffix) {
            this.pdfSuffix = pdfSuffix;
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

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }

}
