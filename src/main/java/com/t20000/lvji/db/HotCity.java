package com.t20000.lvji.db;

/** Entity of table "HOT_CITY": cached hot city. */
public class HotCity {

    private Long id;
    private String cityId;
    private String cityName;
    private Long createTime;

    public HotCity() {
    }

    public HotCity(Long id, String cityId, String cityName, Long createTime) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
