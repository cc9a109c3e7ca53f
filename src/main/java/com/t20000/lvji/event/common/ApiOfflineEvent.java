/*
 * Carries the state of an offline pack request for either a scenic area or an area map. Events are
 * assembled through the nested Builder and posted through EventBusUtil. Start and error events
 * carry only the state and the type and are sent with post. Success events also carry the id and
 * the base and entire packs and are sent with postSticky. unDownload checks both packs and treats
 * a null pack the same as one that is not downloaded.
 */
package com.t20000.lvji.event.common;

import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.util.EventBusUtil;

/**
 * 接口离线包
 */
public class ApiOfflineEvent extends BaseApiEvent {
    // 景区
    public static final int TYPE_SCENIC = 0;
    // 区域地图
    public static final int TYPE_AREA = 1;

    // 景区或区域的id
    private String id;
    // 类型，景区或区域地图
    private int type;
    // 基础离线包
    private OffLinePack base;
    // 全量离线包
    private OffLinePack entire;

    public ApiOfflineEvent(int state) {
        super(state);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OffLinePack getBase() {
        return base;
    }

    public void setBase(OffLinePack base) {
        this.base = base;
    }

    public OffLinePack getEntire() {
        return entire;
    }

    public void setEntire(OffLinePack entire) {
        this.entire = entire;
    }


    // 区域
    public static void sendStartAreaType() {
        EventBusUtil.post(new Builder(STATE_START).setType(TYPE_AREA).create());
    }

    public static void sendErrorAreaType() {
        EventBusUtil.post(new Builder(STATE_ERROR).setType(TYPE_AREA).create());
    }

    public static void sendSuccessAreaType(String id, OffLinePack base, OffLinePack entire) {
        // Success is the one case sent with postSticky rather than post, and the only one that
        // fills in id, base and entire.
        EventBusUtil.postSticky(new Builder(STATE_SUCCESS)
                .setType(TYPE_AREA)
                .setId(id)
                .setBase(base)
                .setEntire(entire)
                .create());
    }


    // 景区
    public static void sendStartScenicType() {
        EventBusUtil.post(new Builder(STATE_START).setType(TYPE_SCENIC).create());
    }

    public static void sendErrorScenicType() {
        EventBusUtil.post(new Builder(STATE_ERROR).setType(TYPE_SCENIC).create());
    }

    public static void sendSuccessScenicType(String id, OffLinePack base, OffLinePack entire) {
        EventBusUtil.postSticky(new Builder(STATE_SUCCESS)
                .setType(TYPE_SCENIC)
                .setId(id)
                .setBase(base)
                .setEntire(entire)
                .create());
    }

    /**
     * Posts this instance exactly as it stands, whatever state and fields it currently holds.
     */
    public void sendSticky() {
        EventBusUtil.postSticky(this);
    }

    /**
     * 基础包和全量包是否都未下载
     */
    public boolean unDownload() {
        // True only when neither pack is downloaded, with null counting as not downloaded. For
        // example, base null with entire downloaded gives false, and both null gives true.
        return (base == null || !base.isDownloaded()) && (entire == null || !entire.isDownloaded());
    }

    /**
     * 建造器
     */
    public static class Builder {
        private ApiOfflineEvent event;

        /**
         * The builder creates its event up front and each setter writes straight into it. create
         * returns that same object, so calling a setter after create still changes the event
         * already returned.
         */
        public Builder(int state) {
            event = new ApiOfflineEvent(state);
        }

        public ApiOfflineEvent create() {
            return event;
        }

        public Builder setId(String id) {
            event.setId(id);
            return this;
        }

        public Builder setType(int type) {
            event.setType(type);
            return this;
        }

        public Builder setBase(OffLinePack base) {
            event.setBase(base);
            return this;
        }

        public Builder setEntire(OffLinePack entire) {
            event.setEntire(entire);
            return this;
        }
    }
}
