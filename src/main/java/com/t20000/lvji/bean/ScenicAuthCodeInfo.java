/*
 * Decodes the server's answer about a scenic-area authorization code. content gives the scenic id
 * and name, a thumbnail path, and two end values: endDate with a time and endUseDate with only a
 * date. All values are strings.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class ScenicAuthCodeInfo extends Result{

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Content extends Base, unlike the plain nested classes in several other beans here. fastjson
     * fills all five fields through the setters, and none of them is parsed or checked.
     */
    public static class Content extends Base{

        /**
         * endDate : 2016-11-12 23:59:59
         * endUseDate : 2016-11-12
         * name : 乌镇
         * picThumbName : /d/c7667090fc8ca446595184963b94fbbf-s.png
         */
        private String endDate;
        private String endUseDate;
        private String name;
        private String picThumbName;
        private String scenicId;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndUseDate() {
            return endUseDate;
        }

        public void setEndUseDate(String endUseDate) {
            this.endUseDate = endUseDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }
    }

    /**
     * Only JSONException is wrapped by AppException.json after its stack trace is printed; other
     * exceptions propagate unchanged.
     */
    public static ScenicAuthCodeInfo parse(String jsonStr) throws AppException {
        ScenicAuthCodeInfo data;
        try {
            data = JSON.parseObject(jsonStr, ScenicAuthCodeInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return data;
    }
}
