/*
 * Carries three lists for a scenic map in one Serializable object assembled with a Builder:
 * sub-scenic spots, sub-scenic groups and indoor scenic spots. Callers start from newBuilder, set
 * any of the three lists with the with methods in any order, and call build. build's private
 * constructor copies the references through the setters.
 */
package com.t20000.lvji.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes all three ArrayLists with their elements, so it fails with
 * NotSerializableException if any element type is not Serializable.
 */
public class ScenicMapSubScenicListData implements Serializable{
    private ArrayList<SubScenic> subScenics;
    private ArrayList<SubScenicGroup> subScenicGroups;
    private ArrayList<IndoorScenic> indoorScenics;

    private ScenicMapSubScenicListData(Builder builder) {
        setSubScenics(builder.subScenics);
        setSubScenicGroups(builder.subScenicGroups);
        setIndoorScenics(builder.indoorScenics);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ArrayList<SubScenic> getSubScenics() {
        return subScenics;
    }

    public ScenicMapSubScenicListData setSubScenics(ArrayList<SubScenic> subScenics) {
        this.subScenics = subScenics;
        return this;
    }

    public ArrayList<SubScenicGroup> getSubScenicGroups() {
        return subScenicGroups;
    }

    public ScenicMapSubScenicListData setSubScenicGroups(ArrayList<SubScenicGroup> subScenicGroups) {
        this.subScenicGroups = subScenicGroups;
        return this;
    }

    public ArrayList<IndoorScenic> getIndoorScenics() {
        return indoorScenics;
    }

    public ScenicMapSubScenicListData setIndoorScenics(ArrayList<IndoorScenic> indoorScenics) {
        this.indoorScenics = indoorScenics;
        return this;
    }


    /**
     * A Builder can be reused, because build reads its current fields each time. Two builds
     * therefore share the same list objects, and lists that were never set stay null.
     */
    public static final class Builder {
        private ArrayList<SubScenic> subScenics;
        private ArrayList<SubScenicGroup> subScenicGroups;
        private ArrayList<IndoorScenic> indoorScenics;

        private Builder() {
        }

        public Builder withSubScenics(ArrayList<SubScenic> val) {
            subScenics = val;
            return this;
        }

        public Builder withSubScenicGroups(ArrayList<SubScenicGroup> val) {
            subScenicGroups = val;
            return this;
        }

        public Builder withIndoorScenics(ArrayList<IndoorScenic> val) {
            indoorScenics = val;
            return this;
        }

        public ScenicMapSubScenicListData build() {
            return new ScenicMapSubScenicListData(this);
        }
    }
}
