/*
 * Holds the server's reply to a device save request, decoded from JSON by parse; content has a
 * single isReceive value.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class SaveDevice extends Result {

    /**
     * content : {"isReceive":0}
     */

    private Content content;

    /**
     * isReceive is kept as a String, so a caller compares text values rather than numbers.
     */
    public static class Content {
        /**
         * isReceive : 0
         */

        private String isReceive;

        public String getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(String isReceive) {
            this.isReceive = isReceive;
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }


    public static SaveDevice parse(String jsonStr) throws AppException {
        SaveDevice data;

        try {
            data = JSON.parseObject(jsonStr, SaveDevice.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

        return data;
    }
}
