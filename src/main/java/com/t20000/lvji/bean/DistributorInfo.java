/*
 * Holds a distributor id and a scenic id; each setter returns this, so both can be set in one
 * chain such as new DistributorInfo().setDistributorId(a).setScenicId(b).
 */
package com.t20000.lvji.bean;

public class DistributorInfo extends Base {
    private String distributorId;
    private String scenicId;

    public String getDistributorId() {
        return distributorId;
    }

    public DistributorInfo setDistributorId(String distributorId) {
        this.distributorId = distributorId;
        return this;
    }

    public String getScenicId() {
        return scenicId;
    }

    public DistributorInfo setScenicId(String scenicId) {
        this.scenicId = scenicId;
        return this;
    }
}
