/*
 * Parses a response whose content carries signalMax and signalMin, both kept as the strings the
 * JSON supplies.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class GpsSignal extends Result {

    private Content content;

    /**
     * A JSONException is printed, then rethrown as the AppException from AppException.json.
     */
    public static GpsSignal parse(String result) throws AppException {
        try {
            return JSON.parseObject(result, GpsSignal.class);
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
     * Both bounds are strings, so a reading must be compared only after converting them to
     * numbers; nothing here checks that signalMin is below signalMax.
     */
    public static class Content {
        private String signalMax;
        private String signalMin;

        public String getSignalMax() {
            return signalMax;
        }

        public void setSignalMax(String signalMax) {
            this.signalMax = signalMax;
        }

        public String getSignalMin() {
            return signalMin;
        }

        public void setSignalMin(String signalMin) {
            this.signalMin = signalMin;
        }
    }
}
