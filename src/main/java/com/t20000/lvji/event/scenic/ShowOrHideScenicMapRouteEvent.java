/*
 * Describes a request to show or hide a route on one of four kinds of map, picked by type: scenic,
 * indoor, area, or inner area. Callers build it with the nested Builder, filling the ids and route
 * object that suit the type. Listeners use the isCur checks to tell whether the event concerns the
 * map they are showing. Unlike the other events in this package, it has no send method and posts
 * nothing itself.
 */
package com.t20000.lvji.event.scenic;

import android.text.TextUtils;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ScenicRoute;

public class ShowOrHideScenicMapRouteEvent {

    public static final int TYPE_SCENIC = 0;//景区

    /**
     * True only when type is TYPE_SCENIC, the stored scenicId is non-empty, and it equals the
     * argument. A null argument gives false, since String.equals returns false for null.
     */
    public boolean isCurScenic(String scenicId) {
        return type == TYPE_SCENIC && !TextUtils.isEmpty(this.scenicId) && this.scenicId.equals(scenicId);
    }

    public static final int TYPE_INDOOR = 1;//室内

    /**
     * Needs the indoor type and both stored ids non-empty and matching. For example, with type 1,
     * scenicId "a" and indoorId null, the result is false whatever is passed in.
     */
    public boolean isCurIndoor(String scenicId, String indoorId) {
        return type == TYPE_INDOOR && !TextUtils.isEmpty(this.scenicId) && !TextUtils.isEmpty(this.indoorId) && this.scenicId.equals(scenicId) && this.indoorId.equals(indoorId);
    }

    public static final int TYPE_AREA = 2;//大地图区域路径

    /**
     * Same pattern as isCurScenic, but checked against the area type and areaId.
     */
    public boolean isCurArea(String areaId) {
        return type == TYPE_AREA && !TextUtils.isEmpty(this.areaId) && this.areaId.equals(areaId);
    }

    public static final int TYPE_AREA_INNER = 3;//大地图内部路径

    /**
     * Both areaId and areaInnerId must be set and must match. An event holding only areaId never
     * matches here, even though isCurArea would reject it anyway because of its type.
     */
    public boolean isCurAreaInner(String areaId, String areaInnerId) {
        return type == TYPE_AREA_INNER && !TextUtils.isEmpty(this.areaId) && !TextUtils.isEmpty(this.areaInnerId) && this.areaId.equals(areaId) && this.areaInnerId.equals(areaInnerId);
    }

    /**
     * Left at 0, which equals TYPE_SCENIC, when the Builder never calls setType, so an untyped
     * event is treated as a scenic one by the checks above.
     */
    private int type;

    private boolean isShow;

    //景区
    private String scenicId;
    //室内
    private String indoorId;
    //大地图区域
    private String areaId;
    private String areaInnerId;

    /**
     * Three route slots. Nothing in this class ties a slot to type; each one stays null unless the
     * Builder sets it.
     */
    private ScenicRoute scenicRoute;
    private IndoorDetail.IndoorScenicRoute indoorScenicRoute;
    private AreaMapDetail.AreaRoute areaRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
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

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaInnerId() {
        return areaInnerId;
    }

    public void setAreaInnerId(String areaInnerId) {
        this.areaInnerId = areaInnerId;
    }

    public ScenicRoute getScenicRoute() {
        return scenicRoute;
    }

    public void setScenicRoute(ScenicRoute scenicRoute) {
        this.scenicRoute = scenicRoute;
    }

    public IndoorDetail.IndoorScenicRoute getIndoorScenicRoute() {
        return indoorScenicRoute;
    }

    public void setIndoorScenicRoute(IndoorDetail.IndoorScenicRoute indoorScenicRoute) {
        this.indoorScenicRoute = indoorScenicRoute;
    }

    public AreaMapDetail.AreaRoute getAreaRoute() {
        return areaRoute;
    }

    public void setAreaRoute(AreaMapDetail.AreaRoute areaRoute) {
        this.areaRoute = areaRoute;
    }

    /**
     * Writes straight into a single event made in the constructor, so create returns that same
     * object every time. Setters called after create still change an event that may already be in
     * use.
     */
    public static class Builder {
        private ShowOrHideScenicMapRouteEvent event;

        public Builder() {
            event = new ShowOrHideScenicMapRouteEvent();
        }

        public ShowOrHideScenicMapRouteEvent create() {
            return event;
        }

        public Builder setType(int type) {
            event.setType(type);
            return this;
        }

        public Builder setShow(boolean show) {
            event.setShow(show);
            return this;
        }

        public Builder setScenicId(String id) {
            event.setScenicId(id);
            return this;
        }

        public Builder setIndoorId(String id) {
            event.setIndoorId(id);
            return this;
        }

        public Builder setAreaId(String id) {
            event.setAreaId(id);
            return this;
        }

        public Builder setAreaInnerId(String id) {
            event.setAreaInnerId(id);
            return this;
        }

        public Builder setScenicRoute(ScenicRoute route) {
            event.setScenicRoute(route);
            return this;
        }

        public Builder setIndoorScenicRoute(IndoorDetail.IndoorScenicRoute route) {
            event.setIndoorScenicRoute(route);
            return this;
        }

        public Builder setAreaRoute(AreaMapDetail.AreaRoute route) {
            event.setAreaRoute(route);
            return this;
        }
    }
}
