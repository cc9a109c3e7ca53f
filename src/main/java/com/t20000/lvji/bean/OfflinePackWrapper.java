/*
 * Read-only holder that pairs an OffLinePack with the scenic or area it belongs to. It can be
 * built only through Builder, because the constructor is private. The getters return the values
 * copied at create time. The is* checks read the pack's type code or the origin type, logging and
 * returning false when the needed data was not set.
 */
package com.t20000.lvji.bean;

import com.t20000.lvji.base.util.LogUtil;

import java.io.Serializable;

/**
 * 离线包的包装容器
 */

public class OfflinePackWrapper implements Serializable {

    /**
     * Origin codes for type. 0, the default when Builder.setType is never called, means unset.
     */
    public static final int SCENIC_TYPE_AREA = 1;
    public static final int SCENIC_TYPE_SCENIC = 2;

    private String areaId;

    private String scenicId;
    private String scenicName;
    private String scenicPic;

    private OffLinePack packData;

    private int type;

    private OfflinePackWrapper() {}

    public static Builder getBuilder() {
        return new Builder();
    }

    public String getAreaId() {
        return areaId;
    }

    public String getScenicId() {
        return scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public String getScenicPic() {
        return scenicPic;
    }

    public int getType() {
        return type;
    }

    public OffLinePack getPackData() {
        return packData;
    }


    /**
     * Compares packData's type code with "2", "4" or "1". A missing packData is logged and answers
     * false.
     */
    public boolean isBasePack() {
        if (packData == null) {
            LogUtil.d("没有设置离线包数据对象");
            return false;
        }
        return packData.getType().equals("2");
    }
    public boolean isVoicePack() {
        if (packData == null) {
            LogUtil.d("没有设置离线包数据对象");
            return false;
        }
        return packData.getType().equals("4");
    }
    public boolean isEntirePack() {
        if (packData == null) {
            LogUtil.d("没有设置离线包数据对象");
            return false;
        }
        return packData.getType().equals("1");
    }
    /**
     * A type of 0 means the builder never set it; that case is logged and gives false for both
     * origin checks.
     */
    public boolean isAreaType() {
        if (type == 0) {
            LogUtil.d("未设置离线包由来类型");
            return false;
        }
        return type == SCENIC_TYPE_AREA;
    }
    public boolean isScenicType() {
        if (type == 0) {
            LogUtil.d("未设置离线包由来类型");
            return false;
        }
        return type == SCENIC_TYPE_SCENIC;
    }

    public static class Builder implements Serializable {
        private String areaId;
        private String scenicId;
        private String scenicName;
        private String scenicPic;
        private OffLinePack packData;
        private int type;

        private Builder() {}

        /**
         * Returns void, unlike the other setters, so it cannot be chained and must be called as
         * its own statement.
         */
        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public Builder setScenicId(String scenicId) {
            this.scenicId = scenicId;
            return this;
        }

        public Builder setScenicName(String scenicName) {
            this.scenicName = scenicName;
            return this;
        }

        public Builder setScenicPic(String scenicPic) {
            this.scenicPic = scenicPic;
            return this;
        }

        public Builder setPackData(OffLinePack packData) {
            this.packData = packData;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Copies the builder's current values, so one builder can produce several wrappers.
         * packData is shared by reference, not copied.
         */
        public OfflinePackWrapper create() {
            OfflinePackWrapper wrapper = new OfflinePackWrapper();
            wrapper.areaId = this.areaId;
            wrapper.scenicId = this.scenicId;
            wrapper.scenicName = this.scenicName;
            wrapper.scenicPic = this.scenicPic;
            wrapper.packData = this.packData;
            wrapper.type = this.type;
            return wrapper;
        }
    }
}
