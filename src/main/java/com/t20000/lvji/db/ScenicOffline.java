package com.t20000.lvji.db;

/** Entity of table "SCENIC_OFFLINE": a downloaded offline pack of a scenic. */
public class ScenicOffline {

    private Long id;
    private String scenicId;
    private String type;
    private String offlineName;
    private String offlineSuffix;
    private String size;
    private String version;

    public ScenicOffline() {
    }

    public ScenicOffline(Long id, String scenicId, String type, String offlineName, String offlineSuffix, String size, String version) {
        this.id = id;
        this.scenicId = scenicId;
        this.type = type;
        this.offlineName = offlineName;
        this.offlineSuffix = offlineSuffix;
        this.size = size;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOfflineName() {
        return offlineName;
    }

    public void setOfflineName(String offlineName) {
        this.offlineName = offlineName;
    }

    public String getOfflineSuffix() {
        return offlineSuffix;
    }

    public void setOfflineSuffix(String offlineSuffix) {
        this.offlineSuffix = offlineSuffix;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
