/*
 * Describes one sub-spot of a scenic area: name, an untyped payload, audition and authorization
 * flags, and a distance with its unit. Instances come from create() and are filled with chained
 * setters that return this, so they stay mutable.
 */
package com.t20000.lvji.wrapper;

/**
 * 景区的子景点的包装类
 */
public class ScenicSubScenicWrapper {
    private String name;
    /**
     * Typed as Object; callers cast it to the type they stored, and it is null until set.
     */
    private Object detail;
    private boolean isAudition;
    private boolean isAuthed;
    private String distance;    // 距离大小
    private String distanceDesc; // 距离的单位

    /**
     * Name and distanceDesc start as empty strings and both flags false, while distance and detail
     * start null, so a caller showing the distance must handle null.
     */
    private ScenicSubScenicWrapper() {
        name = "";
        isAudition = false;
        isAuthed = false;
        distanceDesc = "";
    }

    public static ScenicSubScenicWrapper create() {
        return new ScenicSubScenicWrapper();
    }

    public String getName() {
        return name;
    }

    public ScenicSubScenicWrapper setName(String name) {
        this.name = name;

        return this;
    }

    public Object getDetail() {
        return detail;
    }

    public ScenicSubScenicWrapper setDetail(Object detail) {
        this.detail = detail;

        return this;
    }

    public boolean isAudition() {
        return isAudition;
    }

    public ScenicSubScenicWrapper setAudition(boolean audition) {
        isAudition = audition;

        return this;
    }

    public boolean isAuthed() {
        return isAuthed;
    }

    public ScenicSubScenicWrapper setAuthed(boolean authed) {
        isAuthed = authed;

        return this;
    }

    public String getDistance() {
        return distance;
    }

    public ScenicSubScenicWrapper setDistance(String distance) {
        this.distance = distance;

        return this;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public ScenicSubScenicWrapper setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;

        return this;
    }
}
