package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Golden pea exchange records.
public class GoldenPeaExchangeRecordList extends Result {
    private ArrayList<Record> content;

    public static GoldenPeaExchangeRecordList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, GoldenPeaExchangeRecordList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public ArrayList<Record> getContent() {
        return content;
    }

    public void setContent(ArrayList<Record> content) {
        this.content = content;
    }

    public static class Record extends Base {
        private String date;
        private String state;
        private String picName;
        private String recordTitle;
        private String count;
        private String recordDesc;
        private String extraInfo;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getRecordTitle() {
            return recordTitle;
        }

        public void setRecordTitle(String recordTitle) {
            this.recordTitle = recordTitle;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRecordDesc() {
            return recordDesc;
        }

        public void setRecordDesc(String recordDesc) {
            this.recordDesc = recordDesc;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }
    }
}
