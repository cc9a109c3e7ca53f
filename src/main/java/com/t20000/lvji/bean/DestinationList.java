/*
 * Holds a parsed destination list and regroups its flat items into continent sections. parse turns
 * a JSON response into an instance whose content holds DestinationItem records. wrapperData then
 * walks such a list in order and opens a new DestinationWrapper each time the continent name
 * changes, so each wrapper carries one run of adjacent items. Input order decides the grouping, so
 * items need to arrive clustered by continent to get one section per continent.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;
import java.util.List;

public class DestinationList extends Result {

    /**
     * Flat item list as parsed; it stays null when the response has no content, and wrapperData
     * treats null like an empty list.
     */
    private ArrayList<DestinationItem> content;

    /**
     * One continent section built by wrapperData; its items list is the same object the grouping
     * loop keeps appending to, so items added after the wrapper is created still appear in it.
     */
    public static class DestinationWrapper extends TplBase {
        private String continentName;
        private ArrayList<DestinationItem> items;
        private boolean show;

        public String getContinentName() {
            return continentName;
        }

        public void setContinentName(String continentName) {
            this.continentName = continentName;
        }

        public ArrayList<DestinationItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<DestinationItem> items) {
            this.items = items;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    public static class DestinationItem extends TplBase {
        private String regionName;
        private String continentId;
        private String continentName;
        private String regionId;
        private String regionPic;
        private String regionType;

        public String getContinentName() {
            return continentName;
        }

        public void setContinentName(String continentName) {
            this.continentName = continentName;
        }

        public String getContinentId() {
            return continentId;
        }

        public void setContinentId(String continentId) {
            this.continentId = continentId;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getRegionPic() {
            return regionPic;
        }

        public void setRegionPic(String regionPic) {
            this.regionPic = regionPic;
        }

        private String specialCityFlag;

        public String getSpecialCityFlag() {
            return specialCityFlag;
        }

        public void setSpecialCityFlag(String specialCityFlag) {
            this.specialCityFlag = specialCityFlag;
        }

        public String getRegionType() {
            return regionType;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }
    }

    public DestinationList() {

    }

    public ArrayList<DestinationItem> getContent() {
        return content;
    }

    public void setContent(ArrayList<DestinationItem> content) {
        this.content = content;
    }

    /**
     * Deserializes the whole response with fastjson; a JSONException has its stack trace printed
     * and is rethrown as the AppException from AppException.json, so callers only need to handle
     * AppException.
     */
    public static DestinationList parse(String result) throws AppException {
        try {
            return JSON.parseObject(result, DestinationList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    /**
     * Returns the sections in input order; null or empty input gives an empty list, never null.
     * Example: continents Asia, Asia, Europe, Asia give three wrappers holding 2, 1 and 1 items,
     * because a name seen earlier starts a fresh section once another continent has come between.
     */
    public static ArrayList<DestinationWrapper> wrapperData(List<DestinationItem> items) {
        ArrayList<DestinationWrapper> wrapList = new ArrayList<>();
        if (items != null && items.size() > 0) {
            ArrayList<DestinationItem> list = new ArrayList<>();
            String continentName = "";
            DestinationWrapper wrapper;
            for (DestinationItem item : items) {
                // A section starts when the name differs from the previous item's; when the
                // tracked name is null, the next item always opens its own section, so null-named
                // neighbours are not merged.
                if (continentName == null || !continentName.equals(item.getContinentName())) {
                    continentName = item.getContinentName();
                    wrapper = new DestinationWrapper();
                    list = new ArrayList<>();
                    wrapList.add(wrapper);
                    wrapper.setContinentName(item.getContinentName());
                    wrapper.setItems(list);
                }
                // Appends to the current section's list, which the wrapper already references, so
                // nothing has to be copied back.
                list.add(item);
            }
        }
        return wrapList;
    }


}
