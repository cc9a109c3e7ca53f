/*
 * Holds the scenic map configuration: ids, area index, the scenic, indoor and child scenic
 * details, the bottom navigator lists, and the cache and in-scenic flags. Instances come from the
 * Builder, whose build copies each field in. send posts the instance with postSticky so getEvent
 * can read it back through getStickyEvent. isScenic and isIndoor tell which map the configuration
 * describes from which details are set. reset returns every field to its empty state in place.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.bean.BottomNavigatorList;
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.util.EventBusUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 景点地图配置事件
 */
public class ScenicMapConfigEvent implements Serializable {
    // 景区id
    private String scenicId;
    // 室内id
    private String indoorId;
    // 区域索引，重置时为-1
    private int areaIndex;
    // 当前景区地图详情
    private ScenicDetail detail;
    // 当前室内地图详情
    private IndoorDetail indoorDetail;
    // 当前子景点详情
    private ChildScenicDetail childScenicDetail;
    // 底部条目列表
    private BottomNavigatorList bottomNavigatorList;
    // 室内详情的底部条目列表
    private ArrayList<BottomNavigatorList> indoorBottomNavigatorList;
    // 是否是从缓存中获取的数据
    private boolean isFromCache;
    // 是否是在景区内
    private boolean isInScenic;

    /**
     * Public, unlike the other config events, so new ScenicMapConfigEvent(builder) works as well
     * as build. A null builder throws NullPointerException on the first field read.
     */
    public ScenicMapConfigEvent(Builder builder) {
        setScenicId(builder.scenicId);
        setIndoorId(builder.indoorId);
        setAreaIndex(builder.areaIndex);
        setDetail(builder.detail);
        setIndoorDetail(builder.indoorDetail);
        setChildScenicDetail(builder.childScenicDetail);
        setBottomNavigatorList(builder.bottomNavigatorList);
        setIndoorBottomNavigatorList(builder.indoorBottomNavigatorList);
        setInScenic(builder.isInScenic);
        setFromCache(builder.isFromCache);
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads back the instance EventBusUtil holds for this class, the counterpart of send.
     */
    public static ScenicMapConfigEvent getEvent() {
        return EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getIndoorId() {
        return indoorId;
    }

    public void setIndoorId(String indoorId) {
        this.indoorId = indoorId;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public ScenicDetail getDetail() {
        return detail;
    }

    public void setDetail(ScenicDetail detail) {
        this.detail = detail;
    }

    public IndoorDetail getIndoorDetail() {
        return indoorDetail;
    }

    public void setIndoorDetail(IndoorDetail indoorDetail) {
        this.indoorDetail = indoorDetail;
    }

    public ChildScenicDetail getChildScenicDetail() {
        return childScenicDetail;
    }

    public void setChildScenicDetail(ChildScenicDetail childScenicDetail) {
        this.childScenicDetail = childScenicDetail;
    }

    public BottomNavigatorList getBottomNavigatorList() {
        return bottomNavigatorList;
    }

    /**
     * Only three setters return this for chaining: this one, setIndoorBottomNavigatorList and
     * setFromCache. The rest return void.
     */
    public ScenicMapConfigEvent setBottomNavigatorList(BottomNavigatorList bottomNavigatorList) {
        this.bottomNavigatorList = bottomNavigatorList;
        return this;
    }

    public ArrayList<BottomNavigatorList> getIndoorBottomNavigatorList() {
        return indoorBottomNavigatorList;
    }

    public ScenicMapConfigEvent setIndoorBottomNavigatorList(ArrayList<BottomNavigatorList> indoorBottomNavigatorList) {
        this.indoorBottomNavigatorList = indoorBottomNavigatorList;
        return this;
    }

    public boolean isInScenic() {
        return isInScenic;
    }

    public void setInScenic(boolean inScenic) {
        isInScenic = inScenic;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public ScenicMapConfigEvent setFromCache(boolean fromCache) {
        isFromCache = fromCache;
        return this;
    }

    /**
     * Scenic mode needs a scenic detail and no indoor detail. Once indoorDetail is set, this is
     * false and isIndoor is true whatever detail holds. With both null, both checks return false.
     */
    public boolean isScenic() {
        return detail != null && indoorDetail == null;
    }

    /**
     * Depends only on indoorDetail, so it takes precedence over a set scenic detail.
     */
    public boolean isIndoor() {
        return indoorDetail != null;
    }

    public void send() {
        EventBusUtil.postSticky(this);
    }

    /**
     * Assigns fields directly rather than through the setters. It leaves empty ids, area index -1,
     * null details and lists, and both flags false; nothing is posted here.
     */
    public void reset() {
        scenicId = "";
        indoorId = "";
        areaIndex = -1;
        detail = null;
        indoorDetail = null;
        childScenicDetail = null;
        bottomNavigatorList = null;
        indoorBottomNavigatorList = null;
        isInScenic = false;
        isFromCache = false;
    }

    public static final class Builder {
        private String scenicId;
        private String indoorId;
        /**
         * Defaults to -1, the same value reset uses, so an event built without withAreaIndex
         * starts in the reset area state; IndoorMapConfigEvent's builder defaults to 0 instead.
         */
        private int areaIndex = -1;
        private ScenicDetail detail;
        private IndoorDetail indoorDetail;
        private BottomNavigatorList bottomNavigatorList;
        private ChildScenicDetail childScenicDetail;
        private ArrayList<BottomNavigatorList> indoorBottomNavigatorList;
        private boolean isFromCache;
        private boolean isInScenic;

        /**
         * Public, so a builder can also be created directly without newBuilder.
         */
        public Builder() {

        }

        public Builder withScenicId(String val) {
            scenicId = val;
            return this;
        }

        public Builder withIndoorId(String val) {
            indoorId = val;
            return this;
        }

        public Builder withAreaIndex(int val) {
            areaIndex = val;
            return this;
        }

        public Builder withDetail(ScenicDetail val) {
            detail = val;
            return this;
        }

        public Builder withIndoorDetail(IndoorDetail val) {
            indoorDetail = val;
            return this;
        }

        public Builder withChildScenicDetail(ChildScenicDetail val) {
            childScenicDetail = val;
            return this;
        }

        public Builder withBottomNavigatorList(BottomNavigatorList val) {
            bottomNavigatorList = val;
            return this;
        }

        public Builder withIndoorBottomNavigatorList(ArrayList<BottomNavigatorList> val) {
            indoorBottomNavigatorList = val;
            return this;
        }

        public Builder withIsInScenic(boolean val) {
            isInScenic = val;
            return this;
        }

        public Builder withIsFromCache(boolean val) {
            isFromCache = val;
            return this;
        }

        public ScenicMapConfigEvent build() {
            return new ScenicMapConfigEvent(this);
        }
    }
}
