/*
 * Bundles a map kind code, several id strings and lists of scenic, service, group, indoor and
 * city/district marker data; every field stays null or zero until set. A sender fills one instance
 * through the nested Builder, whose setters write straight into that instance, and create hands it
 * back. A receiver then uses the isCur methods to test whether the event targets the scenic,
 * indoor, area or inner area it is showing.
 */
package com.t20000.lvji.widget.mapview.event;

import android.text.TextUtils;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.widget.mapview.annotation.Type;

import java.util.ArrayList;

public class ShowOrHideScenicMapMarkerEvent {
    /**
     * A value matching none of TYPE_SCENIC, TYPE_INDOOR, TYPE_AREA or TYPE_AREA_INNER makes every
     * isCur method return false; it is 0 until set.
     */
    private int type;
    /**
     * Checked with TextUtils.isEmpty, so null and an empty string both count as unset in the isCur
     * methods.
     */
    private String scenicId;
    private String indoorId;
    private String areaId;
    private String areaInnerId;
    /**
     * The lists are stored and returned by reference with no copy, so changes the sender makes to
     * a list after posting are seen by receivers.
     */
    private ArrayList<SubScenic> scenics;
    private ArrayList<NearService> aliNearServices;
    private ArrayList<NearService> nearServices;
    private ArrayList<SubScenicGroup> subScenicGroups;
    private ArrayList<IndoorScenic> indoorScenics;

    // 市/区地图
    private ArrayList<AreaMapDetail.Marker> areaMarkers;
    private ArrayList<AreaMapDetail.Sub> areaSubs;
    private ArrayList<AreaMapDetail.Scenic> areaScenics;

    /**
     * True only for a scenic-type event whose stored scenicId is non-empty and equal to the
     * argument and whose indoorId is empty. For example, scenicId "12" with indoorId null gives
     * true for "12", but setting indoorId to "3" makes it false. A null argument gives false
     * because equals(null) is false.
     */
    public boolean isCurScenic(String scenicId) {
        return getType() == Type.TYPE_SCENIC
                && !TextUtils.isEmpty(this.scenicId)
                && this.scenicId.equals(scenicId)
                && TextUtils.isEmpty(this.indoorId);
    }

    /**
     * Needs the indoor type and both stored ids non-empty and equal to the arguments; the stored
     * value is the receiver of equals, so null arguments return false instead of throwing.
     */
    public boolean isCurIndoor(String scenicId, String indoorId) {
        return getType() == Type.TYPE_INDOOR
                && !TextUtils.isEmpty(this.scenicId)
                && !TextUtils.isEmpty(this.indoorId)
                && this.scenicId.equals(scenicId)
                && this.indoorId.equals(indoorId);
    }

    /**
     * Matches on areaId alone; areaInnerId is not consulted, whereas isCurScenic requires indoorId
     * to be empty.
     */
    public boolean isCurArea(String areaId) {
        return getType() == Type.TYPE_AREA
                && !TextUtils.isEmpty(this.areaId)
                && this.areaId.equals(areaId);
    }

    /**
     * Requires both areaId and areaInnerId to match, so an event with only areaId set never passes
     * here.
     */
    public boolean isCurAreaInner(String areaId, String areaInnerId) {
        return getType() == Type.TYPE_AREA_INNER
                && !TextUtils.isEmpty(this.areaId)
                && !TextUtils.isEmpty(this.areaInnerId)
                && this.areaId.equals(areaId)
                && this.areaInnerId.equals(areaInnerId);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public ArrayList<SubScenic> getScenics() {
        return scenics;
    }

    public void setScenics(ArrayList<SubScenic> scenics) {
        this.scenics = scenics;
    }

    public ArrayList<NearService> getAliNearServices() {
        return aliNearServices;
    }

    public void setAliNearServices(ArrayList<NearService> aliNearServices) {
        this.aliNearServices = aliNearServices;
    }

    public ArrayList<NearService> getNearServices() {
        return nearServices;
    }

    public void setNearServices(ArrayList<NearService> nearServices) {
        this.nearServices = nearServices;
    }

    public ArrayList<SubScenicGroup> getSubScenicGroups() {
        return subScenicGroups;
    }

    public void setSubScenicGroups(ArrayList<SubScenicGroup> subScenicGroups) {
        this.subScenicGroups = subScenicGroups;
    }

    public ArrayList<IndoorScenic> getIndoorScenics() {
        return indoorScenics;
    }

    public void setIndoorScenics(ArrayList<IndoorScenic> indoorScenics) {
        this.indoorScenics = indoorScenics;
    }

    public ArrayList<AreaMapDetail.Marker> getAreaMarkers() {
        return areaMarkers;
    }

    public void setAreaMarkers(ArrayList<AreaMapDetail.Marker> areaMarkers) {
        this.areaMarkers = areaMarkers;
    }

    public ArrayList<AreaMapDetail.Sub> getAreaSubs() {
        return areaSubs;
    }

    public void setAreaSubs(ArrayList<AreaMapDetail.Sub> areaSubs) {
        this.areaSubs = areaSubs;
    }

    public ArrayList<AreaMapDetail.Scenic> getAreaScenics() {
        return areaScenics;
    }

    public void setAreaScenics(ArrayList<AreaMapDetail.Scenic> areaScenics) {
        this.areaScenics = areaScenics;
    }

    /**
     * Creates the event up front and fills it in place; nothing is validated, so any combination
     * of fields, including none, can be built.
     */
    public static class Builder {
        private ShowOrHideScenicMapMarkerEvent e;

        public Builder() {
            e = new ShowOrHideScenicMapMarkerEvent();
        }

        /**
         * Returns the wrapped instance itself, not a copy: calling create twice yields the same
         * object, and setters called after create still change it.
         */
        public ShowOrHideScenicMapMarkerEvent create() {
            return e;
        }

        /**
         * Each setter delegates to the event's own setter and returns this so calls chain; a later
         * call for the same field overwrites the earlier value.
         */
        public Builder setType(int type) {
            e.setType(type);
            return this;
        }

        public Builder setScenicId(String scenicId) {
            e.setScenicId(scenicId);
            return this;
        }

        public Builder setIndoorId(String indoorId) {
            e.setIndoorId(indoorId);
            return this;
        }

        public Builder setAreaId(String areaId) {
            e.setAreaId(areaId);
            return this;
        }

        public Builder setAreaInnerId(String areaInnerId) {
            e.setAreaInnerId(areaInnerId);
            return this;
        }

        public Builder setScenics(ArrayList<SubScenic> scenics) {
            e.setScenics(scenics);
            return this;
        }

        public Builder setAliNearServices(ArrayList<NearService> aliNearServices) {
            e.setAliNearServices(aliNearServices);
            return this;
        }

        public Builder setNearServices(ArrayList<NearService> nearServices) {
            e.setNearServices(nearServices);
            return this;
        }

        public Builder setSubScenicGroups(ArrayList<SubScenicGroup> subScenicGroups) {
            e.setSubScenicGroups(subScenicGroups);
            return this;
        }

        public Builder setIndoorScenics(ArrayList<IndoorScenic> indoorScenics) {
            e.setIndoorScenics(indoorScenics);
            return this;
        }

        public Builder setAreaMarkers(ArrayList<AreaMapDetail.Marker> areaMarkers) {
            e.setAreaMarkers(areaMarkers);
            return this;
        }

        public Builder setAreaSubs(ArrayList<AreaMapDetail.Sub> areaSubs) {
            e.setAreaSubs(areaSubs);
            return this;
        }

        public Builder setAreaScenics(ArrayList<AreaMapDetail.Scenic> areaScenics) {
            e.setAreaScenics(areaScenics);
            return this;
        }
    }
}
