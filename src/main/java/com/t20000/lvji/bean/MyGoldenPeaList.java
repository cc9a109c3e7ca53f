package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

// Golden pea balance and its history.
public class MyGoldenPeaList extends Result {
    private Content content;

    public static MyGoldenPeaList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, MyGoldenPeaList.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content extends Base {
        private String haveBeans;
        private ArrayList<MyGoldenPea> beanDetails;

        public String getHaveBeans() {
            return haveBeans;
        }

        public void setHaveBeans(String haveBeans) {
            this.haveBeans = haveBeans;
        }

        public ArrayList<MyGoldenPea> getBeanDetails() {
            return beanDetails;
        }

        public void setBeanDetails(ArrayList<MyGoldenPea> beanDetails) {
            this.beanDetails = beanDetails;
        }
    }

    public static class MyGoldenPea extends Base {
        private String desc;
        private String date;
        private String peaCount;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPeaCount() {
            return peaCount;
        }

        public void setPeaCount(String peaCount) {
            this.peaCount = peaCount;
        }
    }
}
