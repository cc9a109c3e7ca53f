package com.t20000.lvji.db;

/** Entity of table "DISTRIBUTOR_INFO": a distributor/scenic binding; a null userId means not yet bound to a user. */
public class DistributorInfo {

    private Long id;
    private String distributorId;
    private String scenicId;
    private String userId;

    public DistributorInfo() {
    }

    public DistributorInfo(Long id, String distributorId, String scenicId, String userId) {
        this.id = id;
        this.distributorId = distributorId;
        this.scenicId = scenicId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
