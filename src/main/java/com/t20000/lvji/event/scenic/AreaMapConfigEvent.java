/*
 * Holds the area map configuration: the area id, an inner id, the area map detail, and an inner
 * area detail or an inner scenic detail. It is built through newBuilder, posted with postSticky by
 * send, and read back by getEvent through getStickyEvent. isInnerArea and isInnerScenic classify
 * the current inner target. reset clears every field in place without posting.
 */
package com.t20000.lvji.event.scenic;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.util.EventBusUtil;

import java.io.Serializable;

/**
 * 区域地图配置事件
 */
public class AreaMapConfigEvent implements Serializable {
    // 区域id
    private String areaId;
    // 内部区域或景区的id
    private String innerId;
    // 当前区域地图详情
    private AreaMapDetail areaMapDetail;
    // 当前内部区域地图详情
    private AreaMapDetail innerAreaDetail;
    // 当前内部子景区详情
    private ScenicDetail innerScenicDetail;

    private AreaMapConfigEvent() {
    }

    /**
     * Copies every builder field in through the setters; because both constructors are private,
     * build is the only public way to get an instance.
     */
    private AreaMapConfigEvent(Builder builder) {
        setAreaId(builder.areaId);
        setInnerId(builder.innerId);
        setAreaMapDetail(builder.areaMapDetail);
        setInnerScenicDetail(builder.innerScenicDetail);
        setInnerAreaDetail(builder.innerAreaDetail);
    }

    public static AreaMapConfigEvent getEvent() {
        return EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getInnerId() {
        return innerId;
    }

    public void setInnerId(String innerId) {
        this.innerId = innerId;
    }

    public AreaMapDetail getAreaMapDetail() {
        return areaMapDetail;
    }

    public void setAreaMapDetail(AreaMapDetail areaMapDetail) {
        this.areaMapDetail = areaMapDetail;
    }

    public ScenicDetail getInnerScenicDetail() {
        return innerScenicDetail;
    }

    public void setInnerScenicDetail(ScenicDetail innerScenicDetail) {
        this.innerScenicDetail = innerScenicDetail;
    }

    public AreaMapDetail getInnerAreaDetail() {
        return innerAreaDetail;
    }

    public void setInnerAreaDetail(AreaMapDetail innerAreaDetail) {
        this.innerAreaDetail = innerAreaDetail;
    }

    /**
     * True only when both the outer area map and an inner area detail are set. With areaMapDetail
     * null it returns false even if innerAreaDetail is set.
     */
    public boolean isInnerArea() {
        return areaMapDetail != null && innerAreaDetail != null;
    }

    /**
     * Same test for an inner scenic. If both inner details are set, this and isInnerArea both
     * return true, since nothing keeps them exclusive.
     */
    public boolean isInnerScenic() {
        return areaMapDetail != null && innerScenicDetail != null;
    }

    /**
     * Sets both ids to empty strings, not null, and every detail to null, after which isInnerArea
     * and isInnerScenic both return false; nothing is posted.
     */
    public void reset() {
        setAreaId("");
        setInnerId("");
        setAreaMapDetail(null);
        setInnerAreaDetail(null);
        setInnerScenicDetail(null);
    }

    public void send() {
        EventBusUtil.postSticky(this);
    }

    public static final class Builder {
        private String areaId;
        private String innerId;
        private AreaMapDetail areaMapDetail;
        private ScenicDetail innerScenicDetail;
        private AreaMapDetail innerAreaDetail;

        private Builder() {
        }

        public Builder withAreaId(String areaId) {
            this.areaId = areaId;
            return this;
        }

        public Builder withInnerId(String innerId) {
            this.innerId = innerId;
            return this;
        }

        public Builder withAreaMapDetail(AreaMapDetail areaMapDetail) {
            this.areaMapDetail = areaMapDetail;
            return this;
        }

        public Builder withInnerScenicDetail(ScenicDetail innerScenicDetail) {
            this.innerScenicDetail = innerScenicDetail;
            return this;
        }

        public Builder withInnerAreaDetail(AreaMapDetail innerAreaDetail) {
            this.innerAreaDetail = innerAreaDetail;
            return this;
        }

        public AreaMapConfigEvent build() {
            return new AreaMapConfigEvent(this);
        }
    }
}
