/*
 * Response bean for the destination city list. parse logs the raw JSON, then fastjson fills
 * content with DestinationCity entries. Each entry holds a name, an id and a region type as
 * strings.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.base.util.LogUtil;

import java.util.ArrayList;

/**
 * @Description: 城市列表；
 *
 */
public class DestinationCityList extends Result{
    private ArrayList<DestinationCity> content;


    public ArrayList<DestinationCity> getContent() {
        return content;
    }

    public void setContent(ArrayList<DestinationCity> content) {
        this.content = content;
    }

    /**
     * A JSONException is printed and rethrown as the AppException built by AppException.json.
     */
    public static DestinationCityList parse(String json)throws AppException{
        // The whole body is logged before parsing, so it shows up in the log even when parsing
        // fails.
        LogUtil.e("-----城市列表----"+json);
        try {
            return JSON.parseObject(json,DestinationCityList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class DestinationCity{
        private String cityName;
        private String cityId;
        /**
         * Kept as received; nothing here maps it to a kind of region.
         */
        private String regionType;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getRegionType() {
            return regionType;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }
    }
}
