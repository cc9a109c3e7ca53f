/*
 * Holds the indoor map configuration: the scenic and indoor ids, the area index, the indoor
 * detail, its child scenic detail, and whether the data came from cache. Instances come from
 * newBuilder and build, which copy every builder field in through the setters. send posts the
 * instance with postSticky, and getEvent reads the current one back with getStickyEvent. reset
 * clears the fields in place and posts nothing.
 */
package com.t20000.lvji.event.indoor;

import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.util.EventBusUtil;

import java.io.Serializable;

/**
 * 室内地图配置事件
 */
public class IndoorMapConfigEvent implements Serializable {
    // 景区id
    private String scenicId;
    // 室内id
    private String indoorId;
    // 区域索引，重置时为-1
    private int areaIndex;
    // 当前室内地图详情
    private IndoorDetail detail;
    // 当前室内所属子景点详情
    private IndoorChildScenicDetail indoorChildScenicDetail;
    // 是否是从缓存中获取的数据
    private boolean isFromCache;

    /**
     * Private, so build is the only way to get an instance. Each builder field is copied once, so
     * later changes to the builder do not reach this event.
     */
    private IndoorMapConfigEvent(Builder builder) {
        setScenicId(builder.scenicId);
        setIndoorId(builder.indoorId);
        setAreaIndex(builder.areaIndex);
        setDetail(builder.detail);
        setFromCache(builder.isFromCache);
        setIndoorChildScenicDetail(builder.indoorChildScenicDetail);
    }

    /**
     * Reads back the instance EventBusUtil holds for this class, the counterpart of send.
     */
    public static IndoorMapConfigEvent getEvent() {
        return EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
    }

    public static Builder newBuilder() {
        return new Builder();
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

    public IndoorDetail getDetail() {
        return detail;
    }

    public void setDetail(IndoorDetail detail) {
        this.detail = detail;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    /**
     * Resets ids to empty strings rather than null and sets area index to -1, the marker of the
     * reset state. Details become null and the cache flag false. Nothing is posted here; send must
     * follow for the change to go out.
     */
    public void reset() {
        setScenicId("");
        setIndoorId("");
        setAreaIndex(-1);
        setFromCache(false);
        setDetail(null);
        setIndoorChildScenicDetail(null);
    }

    public void send() {
        EventBusUtil.postSticky(this);
    }

    public IndoorChildScenicDetail getIndoorChildScenicDetail() {
        return indoorChildScenicDetail;
    }

    public void setIndoorChildScenicDetail(IndoorChildScenicDetail indoorChildScenicDetail) {
        this.indoorChildScenicDetail = indoorChildScenicDetail;
    }

    public static final class Builder {
        private String scenicId;
        private String indoorId;
        /**
         * Defaults to 0, not the -1 that reset uses, so an event built without withAreaIndex has
         * area index 0.
         */
        private int areaIndex;
        private IndoorDetail detail;
        private boolean isFromCache;
        private IndoorChildScenicDetail indoorChildScenicDetail;

        private Builder() {
        }

        public Builder withScenicId(String scenicId) {
            this.scenicId = scenicId;
            return this;
        }

        public Builder withIndoorId(String indoorId) {
            this.indoorId = indoorId;
            return this;
        }

        public Builder withAreaIndex(int areaIndex) {
            this.areaIndex = areaIndex;
            return this;
        }

        public Builder withDetail(IndoorDetail detail) {
            this.detail = detail;
            return this;
        }

        public Builder withIsFromCache(boolean isFromCache) {
            this.isFromCache = isFromCache;
            return this;
        }

        public Builder withIndoorChildScenicDetail(IndoorChildScenicDetail indoorChildScenicDetail) {
            this.indoorChildScenicDetail = indoorChildScenicDetail;
            return this;
        }

        public IndoorMapConfigEvent build() {
            return new IndoorMapConfigEvent(this);
        }
    }
}
