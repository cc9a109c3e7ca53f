package com.t20000.lvji.db;

/** Entity of table "SCENIC_INFO": cached scenic summary keyed by scenicId. */
public class ScenicInfo {

    private Long id;
    private String scenicId;
    private String scenicName;
    private String picThumbName;
    private Long createTime;

    public ScenicInfo() {
    }

    public ScenicInfo(Long id, String scenicId, String scenicName, String picThumbName, Long createTime) {
        this.id = id;
        this.scenicId = scenicId;
        this.scenicName = scenicName;
        this.picThumbName = picThumbName;
        this.createTime = createTime;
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

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getPicThumbName() {
        return picThumbName;
    }

    public void setPicThumbName(String picThumbName) {
        this.picThumbName = picThumbName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
